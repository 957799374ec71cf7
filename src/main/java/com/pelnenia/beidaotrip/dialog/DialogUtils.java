/*
 * Static helpers that build and show centered DialogPlus popups from the shared dialog_message
 * layout. Each popup has a message, an optional icon-font glyph, an optional close control and one
 * action button. Each call creates a new dialog, fills the views found in its holder view, wires
 * click handlers that capture the dialog, and shows it at once. Callers get no handle back, and
 * button clicks are reported only through BtnListener.
 */
package com.pelnenia.beidaotrip.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.views.TntIconText;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

public class DialogUtils {

    /**
     * 成功弹窗，带Icon对号图标
     *
     * @param context
     * @param cancelable
     * @param msg
     * @param btnText
     * @param btnListenner
     */
    public static void showDialogSucc(Context context, boolean cancelable, String msg, String btnText, BtnListener btnListenner) {
        // Both builders use the same 40dp side margins, content layout and border background, so
        // the two dialogs look alike; cancelable is passed straight to DialogPlus.
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setMargin(SizeUtils.dp2px(40), 0, SizeUtils.dp2px(40), 0)
                .setContentHolder(new ViewHolder(R.layout.dialog_message))
                .setContentBackgroundResource(R.drawable.shape_dialog_border)
                .setGravity(Gravity.CENTER)
                .setCancelable(cancelable)
                .create();

        // INVISIBLE rather than GONE keeps the close control's space in the layout; it gets no
        // click handler in this dialog.
        dialogPlus.getHolderView().findViewById(R.id.dialog_close).setVisibility(View.INVISIBLE);

        ((TextView) dialogPlus.getHolderView().findViewById(R.id.dialog_msg)).setText(msg);

        ((TntIconText) dialogPlus.getHolderView().findViewById(R.id.dialog_icon)).setIconText(context.getString(R.string.icon_succuss));

        ((Button) dialogPlus.getHolderView().findViewById(R.id.dialog_btn)).setText(btnText);
        ((Button) dialogPlus.getHolderView().findViewById(R.id.dialog_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; a null listener just skips the callback.
                if (btnListenner != null) {
                    btnListenner.onBtn();
                }
                // The success dialog always dismisses itself after the click, once the listener
                // has run.
                dialogPlus.dismiss();
            }
        });

        dialogPlus.show();
    }

    /**
     * 一般Dialog
     *
     * @param context
     * @param cancelable
     * @param showClose
     * @param msg
     * @param iconText
     * @param btnText
     * @param btnClose
     * @param btnListenner
     */
    public static void showDialog(Context context, boolean cancelable, boolean showClose, String msg, String iconText, String btnText, final boolean btnClose, final BtnListener btnListenner) {
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setMargin(SizeUtils.dp2px(40), 0, SizeUtils.dp2px(40), 0)
                .setContentHolder(new ViewHolder(R.layout.dialog_message))
                .setContentBackgroundResource(R.drawable.shape_dialog_border)
                .setGravity(Gravity.CENTER)
                .setCancelable(cancelable)
                .create();

        // When shown, the close control only dismisses the dialog; it never calls btnListenner.
        if (showClose) {
            dialogPlus.getHolderView().findViewById(R.id.dialog_close).setVisibility(View.VISIBLE);
            dialogPlus.getHolderView().findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogPlus.dismiss();
                }
            });
        } else {
            dialogPlus.getHolderView().findViewById(R.id.dialog_close).setVisibility(View.INVISIBLE);
        }

        ((TextView) dialogPlus.getHolderView().findViewById(R.id.dialog_msg)).setText(msg);

        // TextUtils.isEmpty treats both null and "" as empty; in that case the icon is set to
        // GONE, so it takes no space.
        if (TextUtils.isEmpty(iconText)) {
            dialogPlus.getHolderView().findViewById(R.id.dialog_icon).setVisibility(View.GONE);
        } else {
            dialogPlus.getHolderView().findViewById(R.id.dialog_icon).setVisibility(View.VISIBLE);
            ((TntIconText) dialogPlus.getHolderView().findViewById(R.id.dialog_icon)).setIconText(iconText);
        }

        ((Button) dialogPlus.getHolderView().findViewById(R.id.dialog_btn)).setText(btnText);
        ((Button) dialogPlus.getHolderView().findViewById(R.id.dialog_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnListenner != null) {
                    btnListenner.onBtn();
                }
                // With btnClose false the dialog stays open after the button is tapped, so each
                // further tap calls the listener again until something else dismisses it.
                if (btnClose) {
                    dialogPlus.dismiss();
                }
            }
        });

        dialogPlus.show();
    }

    /**
     * Callback for the dialog's single action button, called on the click before any dismiss.
     */
    public interface BtnListener {
        void onBtn();
    }

    public interface AutoDismissListener {
        void onAutoDismiss();
    }
}
