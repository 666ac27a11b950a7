// Stand-in, for the JVM, of the PassGuard SDK's native library (libPassGuard.so), which no registry serves.
// Fifteen classes of the payment module load it in their static initializer, System.loadLibrary("PassGuard"),
// and that static initializer holds nothing else (their other static fields are compile-time constants).
// Under Robolectric each class below is instrumented and its static initializer is replaced by an empty one,
// so the load is skipped without editing those lines. Wired in src/test/resources/robolectric.properties
// (shadows=...), so it applies to every test and to the launcher run, in every Robolectric sandbox.
// (A real empty libPassGuard.so on java.library.path would only work in the first sandbox of a JVM:
// the JVM refuses to load one native library file in a second class loader.)
package cn.passguard;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class PassGuardNativeShadows {

    @Implements(className = "com.alvoria.activity.JKLibTowardsHimPayMentActivity")
    public static class JKLibTowardsHimPayMentActivity {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(className = "com.alvoria.activity.JK_DoPayActivity")
    public static class JKDoPayActivity {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(className = "com.alvoria.activity.JK_MPayActivity")
    public static class JKMPayActivity {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(className = "com.alvoria.activity.JK_PayPassWordTypeActivity")
    public static class JKPayPassWordTypeActivity {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(className = "com.alvoria.activity.JK_QuickPayOrderMentActivity")
    public static class JKQuickPayOrderMentActivity {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(className = "com.alvoria.activity.JK_RegisterActivity")
    public static class JKRegisterActivity {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(className = "com.alvoria.activity.JK_SetLogingPassWordActivity")
    public static class JKSetLogingPassWordActivity {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(className = "com.alvoria.activity.JK_SetPayPassWordActivity")
    public static class JKSetPayPassWordActivity {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(className = "com.alvoria.activity.JK_SweepCodePaymentActivity")
    public static class JKSweepCodePaymentActivity {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(className = "com.alvoria.activity.JK_UpdateLogingPassWordActivity")
    public static class JKUpdateLogingPassWordActivity {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(className = "com.alvoria.activity.JK_UpdatePayPassWordActivity")
    public static class JKUpdatePayPassWordActivity {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(className = "com.alvoria.activity.WalletCashWithdrawalActivity")
    public static class WalletCashWithdrawalActivity {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(className = "unnamed.PayChoiceDialog")
    public static class PayChoiceDialog {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(className = "unnamed.PaymentDialogController")
    public static class PaymentDialogController {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(className = "unnamed.PaymentView")
    public static class PaymentView {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }
}
