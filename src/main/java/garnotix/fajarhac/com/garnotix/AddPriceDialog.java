/*
 * Asks for a number and passes it to the SetNewConfirmPrice held in newPrice, such as
 * AddBuySellDialog's changePriceTransaction. The dialog dismisses itself after the attempt,
 * whether or not the text parsed.
 */
package garnotix.fajarhac.com.garnotix;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

public class AddPriceDialog extends DialogFragment {

    public interface SetNewConfirmPrice {
        void changePriceTransaction(Double newPrice);
    }

    /**
     * Nothing in this class assigns this field, so the code that shows the dialog must set it
     * before the record button is pressed.
     */
    SetNewConfirmPrice newPrice;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_add_price, null);
        final EditText price = (EditText) view.findViewById(R.id.et_price);

        builder.setView(view)
                .setPositiveButton(R.string.record, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            newPrice.changePriceTransaction(Double.parseDouble(price.getText().toString()));
                        } catch (NumberFormatException e) {
                            // Empty or non-numeric text leaves the price as it was.
                        }
                        AddPriceDialog.this.dismiss();
                    }
                });

        return builder.create();
    }
}
