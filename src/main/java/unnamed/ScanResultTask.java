/*
 * Reads a QR code from the capture screen and turns it into a payment launch. The code text is
 * Base64-decoded, then RSA-decrypted with the configured public key. The resulting string goes to
 * the sweep-code payment screen together with the activity's org, user, keys, order number and
 * result code. Any failure in decoding or decryption shows an unsupported-code toast and finishes
 * with result 10000.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.Result;
import com.alvoria.activity.JK_SweepCodePaymentActivity;
import com.alvoria.zxing.CaptureActivity;
import com.lansatro.common.util.Base64;

public class ScanResultTask implements Runnable {

    public final CaptureHolder holder;

    public ScanResultTask(CaptureHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {

        Result result = CaptureActivity.decodeQrCode(holder.activity, CaptureActivity.getScanSource(holder.activity));
        if (result != null) {
            try {
                //Base64解密
                byte[] usRsdPrivatekey = Base64.decode(result.toString());
                //RSA解密
                byte[] usRsdPrivatekey1 = null;
                // An exception from Base64 decoding, key loading or decryption lands in the catch
                // below.
                usRsdPrivatekey1 = RsaUtils.decryptWithPublicKey(usRsdPrivatekey, RsaUtils.loadPublicKey(LicenseConfig.rsaPublicKey).getEncoded());

                String qcrData = new String(usRsdPrivatekey1);
                Intent intent = new Intent();
                intent.setClass(holder.activity, JK_SweepCodePaymentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("orgNo", CaptureActivity.getOrgNo(holder.activity));
                bundle.putSerializable("userId", CaptureActivity.getUserId(holder.activity));
                bundle.putSerializable("private_key", CaptureActivity.getPrivateKey(holder.activity));
                bundle.putSerializable("public_Key", CaptureActivity.getPublicKey(holder.activity));
                bundle.putSerializable("qcr_data", qcrData);
                bundle.putSerializable("mOrderNo", CaptureActivity.getOrderNo(holder.activity));
                bundle.putSerializable("resultCode", CaptureActivity.getResultCode(holder.activity));
                intent.putExtras(bundle);
                // The result code doubles as the request code for the payment screen.
                holder.activity.startActivityForResult(intent, CaptureActivity.getResultCode(holder.activity).intValue());
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(holder.activity, "不支持该条码/二维码");
                String additionalData = ToastUtil.buildResultData(Integer.valueOf(90001), "不支持该条码/二维码", CaptureActivity.getOrderNo(holder.activity));
                ToastUtil.finishWithResult(holder.activity, additionalData, 10000, 10000);
            }
        } else {
            // A null decode result means no code was read; the caller gets result 10000 with
            // resultString set to "null".
            Intent resultIntent = new Intent();
            resultIntent.putExtra("resultString", "null");
            holder.activity.setResult(10000, resultIntent);
            holder.activity.finish();
        }
    }
}
