package com.alralio.alarmpad.commons;

/**
 * Capture activity
 *
 */
public class QRCodeScannerActivity extends me.dm7.barcodescanner.core.activity.QRCodeScannerActivity {
}
