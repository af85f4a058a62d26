// Stand-in for the slider captcha (com.ztocwst.library_captcha): a dialog with a slider, built in
// code; sliding it to the end reports OnCheckSuccess and closes the dialog. There is no captcha
// service here, so baseUrl and phone are not used.
package com.ztocwst.library_captcha;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class BlockPuzzleDialog extends Dialog {

    private OnCaptchaListener listener;
    private final SeekBar seekBar;

    public BlockPuzzleDialog(Context context, String baseUrl) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView hint = new TextView(context);
        hint.setText("向右拖动滑块完成验证");
        root.addView(hint);
        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (progress == bar.getMax() && isShowing()) {
                    dismiss();
                    if (listener != null) {
                        listener.OnCheckSuccess();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Let go before the end: start again.
                if (bar.getProgress() < bar.getMax()) {
                    bar.setProgress(0);
                }
            }
        });
        root.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public void setPhone(String phone) {
    }

    public void setOnCaptchaListener(OnCaptchaListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        seekBar.setProgress(0);
        super.show();
    }

    public interface OnCaptchaListener {
        void OnCheckSuccess();
    }
}
