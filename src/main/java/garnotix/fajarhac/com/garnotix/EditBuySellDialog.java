/*
 * Edits the story and the price of an existing transaction. The caller sets transaction and
 * transactionPos before showing the dialog, and onCreateDialog fills the fields from transaction.
 * When the user presses record, the stored row with the same id is looked up and updated inside a
 * Realm write. The host activity, which must implement EditBuyDialogListener, then receives the
 * position and the updated object through onEditTransaction.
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

import garnotix.fajarhac.com.garnotix.pojo.Transaction;

import io.realm.Realm;

import java.util.Locale;

public class EditBuySellDialog extends DialogFragment {
    private Realm realm;
    private static final String DIALOG_TITLE = "Miwaw";
    Transaction userTransaction;
    /**
     * This must be set before show, because onCreateDialog reads it right away.
     */
    public Transaction transaction;
    public int transactionPos;
    String beforeEditStory;
    EditText price, story;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_edit_buy_sell, null);
        price = (EditText) view.findViewById(R.id.et_price);
        story = (EditText) view.findViewById(R.id.et_story);

        // The original story is kept so that a blank story field falls back to it instead of
        // erasing it.
        beforeEditStory = transaction.getStory();

        // The price is shown with two decimals and a point whatever the locale, so parseDouble
        // reads it back; the saved value is rounded to cents even when only the story changes.
        price.setText(String.format(Locale.US, "%.2f", transaction.getPrice()));
        story.setText(beforeEditStory);

        builder.setView(view)
                .setTitle(DIALOG_TITLE)
                .setIcon(android.R.drawable.ic_menu_edit)
                .setPositiveButton(R.string.record, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String edittedPrice = price.getText().toString();
                        // A blank price field is saved as 0 rather than parsed.
                        if (edittedPrice.trim().isEmpty()) edittedPrice = "0";

                        String edittedStory = story.getText().toString();
                        if (edittedStory.trim().isEmpty()) edittedStory = beforeEditStory;

                        realm.beginTransaction();
                        // The row is fetched again by id through this dialog's own Realm instance,
                        // the same one that opened the write transaction.
                        Transaction trans = realm.where(Transaction.class).equalTo("id", transaction.getId()).findFirst();
                        trans.setStory(edittedStory);
                        trans.setPrice(Double.parseDouble(edittedPrice));
                        realm.commitTransaction();

                        EditBuyDialogListener listener = ((EditBuyDialogListener) getActivity());
                        // The position passes through unchanged, so the host can map it back to
                        // its own list.
                        listener.onEditTransaction(transactionPos, trans);



                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        EditBuySellDialog.this.getDialog().cancel();
                    }
                });

        return builder.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getInstance(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.background_dark);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with Realm.getInstance in onCreate.
        realm.close();
    }

    public interface EditBuyDialogListener {
        void onEditTransaction(int position, Transaction trans);
    }
}
