// Stand-in for the barcode scanner's me.dm7.barcodescanner.core.activity.QRCodeScannerActivity (not served):
// there is no camera here, so it is a plain activity that scans nothing; leaving it returns RESULT_CANCELED.
package me.dm7.barcodescanner.core.activity;

import android.app.Activity;

public class QRCodeScannerActivity extends Activity {
}
