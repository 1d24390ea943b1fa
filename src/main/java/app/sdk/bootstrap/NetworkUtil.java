/*
 * Provides input checks and confirm-button enabling for form screens. filterSpaces,
 * isAlphanumericMixed, containsLetter and maskNumber are independent string helpers, and
 * isNetworkAvailable asks ConnectivityManager for the active network. Each bind method stores its
 * fields' current lengths in static fields and attaches TextWatchers. Every text change refreshes
 * one length, then enables the confirm button with the active background only while all bound
 * fields are non-empty. The button's state is set only by these watchers, so it keeps its previous
 * state until the first edit.
 */
package app.sdk.bootstrap;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.galravex.gamesdk.R;

public class NetworkUtil {

    /**
     * These lengths are static, so every screen bound by the same method shares them; binding a
     * screen sets them from its own fields.
     */
    public static int firstInputLength = 0;
    public static int secondInputLength = 0;
    public static int thirdInputLength = 0;

    /**
     * A field counts with the length it has when bound, until its watcher first fires.
     */
    public static int singleInputLength = 0;
    /**
     * accountLength and codeLength serve bindTwoFieldsToButton, and singleInputLength serves
     * bindSingleFieldToButton.
     */
    public static int accountLength = 0;
    public static int codeLength = 0;

    /**
     * 不能输入空格
     *
     * @param editText editText
     */
    public static void filterSpaces(EditText editText) {
        // setFilters replaces the whole filter array, so any filter set earlier, such as a maximum
        // length, is dropped.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only an insertion that is exactly one space is rejected. Typing a space returns
                // "" and is dropped, but pasting "a b" has source "a b", which is not equal to "
                // ", so it is kept with its space.
                if (source.equals(" ")) {
                    return "";
                }
                // Returning null accepts the source unchanged.
                return null;
            }
        }});
    }

    /**
     * 是否字母和数字都包含
     *
     * @param str str
     * @return 校验结果
     */
    public static boolean isAlphanumericMixed(String str) {
        // Both flags are set over a full scan of the string; a null str throws
        // NullPointerException at length.
        boolean hasDigit = false;
        boolean hasLetter = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                hasDigit = true;
            } else if (Character.isLetter(str.charAt(i))) {
                hasLetter = true;
            }
        }
        // The regex also demands ASCII letters and digits only: "abc123" gives true, while "abc",
        // "abc 123" and "é1" give false, even though Character.isLetter accepts é. An empty string
        // gives false.
        return hasDigit && hasLetter && str.matches("^[a-zA-Z0-9]+$");
    }

    /**
     * 包含字母
     *
     * @param str str
     * @return 校验结果
     */
    public static boolean containsLetter(String str) {
        // Any Unicode letter counts, so "汉1" returns true; digits, spaces or punctuation alone
        // give false, as does "".
        boolean hasLetter = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isLetter(str.charAt(i))) {
                hasLetter = true;
            }
        }
        return hasLetter;
    }

    /**
     * 脱敏
     *
     * @param account account
     */
    public static String maskNumber(String account) {
        // In each run of at least 11 digits, the first 11 are masked, keeping three leading and
        // two trailing digits. "13812345678" becomes "138******78", and "123456789012" becomes
        // "123******012". Shorter runs stay unchanged.
        return account.replaceAll("(\\d{3})\\d{6}(\\d{2})", "$1******$2");
    }

    public static boolean isNetworkAvailable(Context context) {
        // The lookup uses the application context. A missing service or no active network gives
        // false; otherwise the result is the active network's isAvailable.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
            if (netWorkInfo != null && netWorkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 绑定输入文本-3个
     *
     * @param context    context
     * @param firstEt    firstEt
     * @param secondEt   secondEt
     * @param thirdEt    thirdEt
     * @param confirmBtn confirmBtn
     */
    public static void bindThreeFieldsToButton(Context context, EditText firstEt, EditText secondEt, EditText thirdEt, Button confirmBtn) {
        // Both drawables are loaded once per binding and shared by all three watchers below.
        Drawable noClickBtnBg = context.getResources().getDrawable(R.drawable.xqhy_bg_noclick);
        Drawable clickBtnBg = context.getResources().getDrawable(R.drawable.xqhy_bg_btn);
        // Capturing lengths now lets a field that was filled before binding count as non-empty
        // when another field is edited first.
        firstInputLength = firstEt.getText().length();
        secondInputLength = secondEt.getText().length();
        thirdInputLength = thirdEt.getText().length();
        firstEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each watcher refreshes only its own field's length and reads the other two from
                // the statics. It then sets background and enabled together so they stay in step.
                firstInputLength = firstEt.getText().toString().length();
                // For example, binding fields holding "ab", "" and "x" stores 2, 0 and 1. Typing
                // one character in the second field makes it 1, all three are non-zero, and the
                // button becomes clickable. Clearing any field disables it again.
                if (firstInputLength != 0 && secondInputLength != 0 && thirdInputLength != 0) {
                    confirmBtn.setBackground(clickBtnBg);
                    confirmBtn.setEnabled(true);
                } else {
                    confirmBtn.setBackground(noClickBtnBg);
                    confirmBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same pattern as the first watcher, updating secondInputLength.
        secondEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                secondInputLength = secondEt.getText().toString().length();
                if (firstInputLength != 0 && secondInputLength != 0 && thirdInputLength != 0) {
                    confirmBtn.setBackground(clickBtnBg);
                    confirmBtn.setEnabled(true);
                } else {
                    confirmBtn.setBackground(noClickBtnBg);
                    confirmBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same pattern again, updating thirdInputLength.
        thirdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                thirdInputLength = thirdEt.getText().toString().length();
                if (firstInputLength != 0 && secondInputLength != 0 && thirdInputLength != 0) {
                    confirmBtn.setBackground(clickBtnBg);
                    confirmBtn.setEnabled(true);
                } else {
                    confirmBtn.setBackground(noClickBtnBg);
                    confirmBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * 绑定输入文
     *
     * @param context    context
     * @param firstEt    firstEt
     * @param secondEt   secondEt
     * @param confirmBtn confirmBtn
     */
    public static void bindTwoFieldsToButton(Context context, EditText firstEt, EditText secondEt, Button confirmBtn) {
        Drawable noClickBtnBg = context.getResources().getDrawable(R.drawable.xqhy_bg_noclick);
        Drawable clickBtnBg = context.getResources().getDrawable(R.drawable.xqhy_bg_btn);
        // accountLength follows firstEt and codeLength follows secondEt; both start from the text
        // present when binding.
        accountLength = firstEt.getText().length();
        codeLength = secondEt.getText().length();
        firstEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                accountLength = firstEt.getText().toString().length();
                // The button is enabled only while both the account and code fields hold at least
                // one character.
                if (accountLength != 0 && codeLength != 0) {
                    confirmBtn.setBackground(clickBtnBg);
                    confirmBtn.setEnabled(true);
                } else {
                    confirmBtn.setBackground(noClickBtnBg);
                    confirmBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        secondEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This watcher refreshes codeLength and then applies the same two-field rule.
                codeLength = secondEt.getText().toString().length();
                if (accountLength != 0 && codeLength != 0) {
                    confirmBtn.setBackground(clickBtnBg);
                    confirmBtn.setEnabled(true);
                } else {
                    confirmBtn.setBackground(noClickBtnBg);
                    confirmBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 绑定输入文-一个
     *
     * @param context    context
     * @param firstEt    firstEt
     * @param confirmBtn confirmBtn
     */
    public static void bindSingleFieldToButton(Context context, EditText firstEt, Button confirmBtn) {
        Drawable noClickBtnBg = context.getResources().getDrawable(R.drawable.xqhy_bg_noclick);
        Drawable clickBtnBg = context.getResources().getDrawable(R.drawable.xqhy_bg_btn);
        // The single length is captured at binding, but only this field's own watcher reads it.
        singleInputLength = firstEt.getText().length();
        firstEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                singleInputLength = firstEt.getText().toString().length();
                // One character is enough to enable the button; emptying the field disables it and
                // restores the no-click background.
                if (singleInputLength != 0) {
                    confirmBtn.setBackground(clickBtnBg);
                    confirmBtn.setEnabled(true);
                } else {
                    confirmBtn.setBackground(noClickBtnBg);
                    confirmBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

}
