/*
 * Checks the Mine tab's help row against SIM and permission states set through Robolectric's
 * shadows. Each test builds MainActivity with the user id, agreed policy and call permission from
 * setUp, switches to Mine, sets the shadow SIM state and taps help. A confirmed call is found by
 * scanning started intents for ACTION_CALL. The permission test denies CALL_PHONE first, so the
 * call only starts once the platform's permission-request intents are answered through
 * receiveResult.
 */
package cn.gardarel.refuel.ui.my.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.wallet.MyWalletTest;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Help: Mine's help row asks before calling customer service and then calls (call permission
 * given, or granted when asked); without a ready SIM it only says so.
 */
public class HelpCallTest extends AppJobTest {

    @Before
    public void setUp() throws Exception {
        // setUp seeds a user id, an agreed policy and CALL_PHONE, so each test changes only what
        // it checks.
        AppApplication.getAppApplication().getConfig().setUserId("u-9");
        AppApplication.getAppApplication().getConfig().setAgreementStatu(true);
        shadowOf(AppApplication.getAppApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    @Test
    public void helpRowCallsOnlyWithASim() throws Exception {
        MainActivity main = mine();
        // With SIM_STATE_ABSENT, the help tap is expected to end at the no-SIM toast.
        shadowOf(telephony(main)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        MyWalletTest.mineView(main).findViewById(R.id.rl_mine_help).performClick();
        assertEquals("没有检测到SIM卡", ShadowToast.getTextOfLatestToast());

        settle(null, mStub);
        confirmHelp(main);
        assertEquals("tel:10000000000", nextCall(main).getData().toString());
    }

    @Test
    public void callGoesOnOnceThePermissionIsGranted() throws Exception {
        shadowOf(AppApplication.getAppApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = mine();
        // The home tab's location request comes first in the start queue, so it is answered as
        // denied before the call's own request is reached.
        answerPermissions(main, PackageManager.PERMISSION_DENIED); // the home tab's location request
        confirmHelp(main);
        // Granting in the shadow app before answering keeps the permission check and the reported
        // result in agreement.
        shadowOf(AppApplication.getAppApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        answerPermissions(main, PackageManager.PERMISSION_GRANTED);
        assertEquals("tel:10000000000", nextCall(main).getData().toString());
    }

    private MainActivity mine() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linearLayoutMainMine).performClick();
        // Settles on the member-account path that switching to Mine requests, before any row is
        // tapped.
        settle("/su-oil-app/member/getMemAccountByMemberNo/u-9", mStub);
        return main;
    }

    private static TelephonyManager telephony(MainActivity main) {
        return (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** With a ready SIM, taps the help row and confirms the call. */
    private static void confirmHelp(MainActivity main) {
        shadowOf(telephony(main)).setSimState(TelephonyManager.SIM_STATE_READY);
        MyWalletTest.mineView(main).findViewById(R.id.rl_mine_help).performClick();
        // tv_submit is the confirm button of the dialog the help tap shows; if no dialog was
        // shown, getLatestDialog gives null and this line throws.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
    }

    /** Answers the next permission request as the system's dialog does. */
    private static void answerPermissions(MainActivity main, int result) {
        // Skips any other starts queued before the permission request.
        Intent asked = nextStarted(main, PackageManager.ACTION_REQUEST_PERMISSIONS);
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Every requested permission gets the same answer; for example, two names with
        // PERMISSION_DENIED give the results {-1, -1}.
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        // RESULT_OK with matching names and results is the shape the platform's request dialog
        // returns, so the activity's permission callback runs with these answers.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    private static Intent nextCall(MainActivity main) {
        return nextStarted(main, Intent.ACTION_CALL);
    }

    private static Intent nextStarted(MainActivity main, String action) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Consumes and discards starts whose action differs; returns null once the queue is empty,
        // so callers fail at their next dereference.
        while (next != null && !action.equals(next.getAction())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        return next;
    }
}
