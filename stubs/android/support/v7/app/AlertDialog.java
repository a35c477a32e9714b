// Small working replacement for the support library's AlertDialog (appcompat-v7), which colorpicker 1.0.2 calls and an AndroidX build can't have: only the members it calls.
// A framework AlertDialog built with a title, a view and two buttons.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final AlertDialog dialog;

        public Builder(Context context) {
            dialog = new AlertDialog(context);
        }

        public Builder setTitle(int title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setView(View view) {
            dialog.setView(view);
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, dialog.getContext().getText(text), listener);
            return this;
        }

        public Builder setNeutralButton(int text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEUTRAL, dialog.getContext().getText(text), listener);
            return this;
        }

        /**
         * Every call returns the one dialog made in the constructor; appcompat's Builder makes a
         * new dialog on each create.
         */
        public AlertDialog create() {
            return dialog;
        }
    }
}
