// Stand-in for the UnionPay payment SDK's launcher: it opens no payment screen, so the order
// stays unpaid; it only keeps the voucher it was given.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    public static String lastVoucher;

    public static int startPay(Context context, String spId, String sysProvider, String voucher, String mode) {
        lastVoucher = voucher;
        return 0;
    }
}
