/*
 * Lets the user type one line, such as a description with a signed amount, and records it as a new
 * Transaction in Realm. When the user presses record, writeRealmData parses the text into a story
 * and a price, stamps it with the current time, stores it with an id one above the current
 * maximum, and keeps the stored object in userTransaction. A snackbar echoes the story and price
 * and adds a warning when the price is zero. The host activity is then told that a row was added.
 * changePriceTransaction, the AddPriceDialog callback, later updates that stored row's price.
 */
package garnotix.fajarhac.com.garnotix;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import garnotix.fajarhac.com.garnotix.pojo.Transaction;

import io.realm.Realm;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AddBuySellDialog extends DialogFragment implements AddPriceDialog.SetNewConfirmPrice {
    private Realm realm;
    private static final String DIALOG_TITLE = "Tambah Transaksi";
    /**
     * Holds the last recorded transaction as the stored Realm object, or null before anything has
     * been recorded.
     */
    Transaction userTransaction;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_add_buy_sell, null);
        final EditText transaction = (EditText) view.findViewById(R.id.et_transaction);

        builder.setView(view)
                .setTitle(DIALOG_TITLE)
                .setIcon(android.R.drawable.ic_menu_edit)
                .setPositiveButton(R.string.record, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String userInput = transaction.getText().toString();

                        writeRealmData(userInput);

                        String snackBarText;
                        if (userTransaction.getPrice() == 0) {
                            snackBarText = "aktiviti : " + userTransaction.getStory()
                                    + " [" + userTransaction.getPrice() + "]. Terlupa letak harga?";
                        } else {
                            snackBarText = "aktiviti : " + userTransaction.getStory()
                                    + " [" + userTransaction.getPrice() + "]";
                        }
                        // The host activity needs a view with the id drawer_layout for the
                        // snackbar to attach to.
                        Snackbar.make(getActivity().findViewById(R.id.drawer_layout),
                                snackBarText, Snackbar.LENGTH_LONG).show();

                        // The host activity must implement AddBuyDialogListener, or this cast
                        // throws ClassCastException.
                        AddBuyDialogListener listener = ((AddBuyDialogListener) getActivity());
                        listener.onNewTransactionInserted();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AddBuySellDialog.this.getDialog().cancel();
                    }
                });

        return builder.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getInstance(getActivity());
    }

    /**
     * The price runs from the sign up to the next space, and the story is the remaining text with
     * the price replaced by a space and then trimmed. For example, "roti +3" finds "+" at index 5
     * and no later space, which gives priceString "+3", price 3.0 and story "roti". Price text
     * that fails to parse gives a price of 0.
     */
    private Transaction parseUserInput(String userInput) {
        Transaction transaction = new Transaction();

        // "+" is searched for first, so a "+" anywhere in the input wins over an earlier "-".
        int indexOfPlusMinus = userInput.indexOf("+");
        if (indexOfPlusMinus == -1) {
            indexOfPlusMinus = userInput.indexOf("-");
            if (indexOfPlusMinus == -1) {
                // With no sign, the price is assumed to start two characters from the end, so "teh
                // 3" gives priceString " 3", parsed as 3, via the space search below.
                // Input shorter than two characters starts the price at its first character.
                indexOfPlusMinus = Math.max(userInput.length() - 2, 0);
            }
        }
        // Past the end of the input, e.g. after a trailing sign, this text is empty and falls to
        // the catch below.
        String charOfNextToPlusMinus = userInput.substring(Math.min(indexOfPlusMinus + 1, userInput.length()),
                Math.min(indexOfPlusMinus + 2, userInput.length()));

        try {
            Integer.parseInt(charOfNextToPlusMinus);
        } catch (NumberFormatException e) {
            charOfNextToPlusMinus = "0.0";
        }

        // The search starts after the sign; a sign followed directly by a space ends the price
        // before any digits.
        int indexOfSpaceAfterPrice = userInput.indexOf(" ", indexOfPlusMinus + 1);
        if (indexOfSpaceAfterPrice == -1) {
            indexOfSpaceAfterPrice = userInput.length();
        }
        String priceString = userInput.substring(indexOfPlusMinus, indexOfSpaceAfterPrice);
        Double price;
        try {
            // parseDouble accepts a leading sign, so "+3" and "-3" parse directly.
            price = Double.parseDouble(priceString);
        } catch (NumberFormatException e) {
            price = 0.0;
        }

        // Every occurrence of the price text is replaced, not only the one at the found position.
        String story = userInput.replace(priceString, " ").trim();

        // dayAndTime keeps only the day of the month and the time, for example "07 14:05:09"; the
        // full date goes to setDate.
        DateFormat df = new SimpleDateFormat("dd HH:mm:ss");
        Date transactionDate = new Date();

        transaction.setStory(story);
        transaction.setPrice(price);
        transaction.setDate(transactionDate);
        transaction.setDayAndTime(df.format(transactionDate));

        return transaction;
    }

    @Override
    public void changePriceTransaction(Double newPrice) {
        // Nothing recorded yet means there is no price to change.
        if (userTransaction == null) return;
        // userTransaction is a stored Realm object at this point, so changing it has to happen
        // inside a write transaction.
        realm.beginTransaction();
        userTransaction.setPrice(newPrice);
        realm.commitTransaction();
    }

    public void writeRealmData(String userInput) {

        // The parsed object is swapped for the stored copy, which carries the id, so that a later
        // price change reaches the stored row.
        userTransaction = parseUserInput(userInput);
        realm.beginTransaction();

        Transaction realmTransaction = realm.copyToRealm(userTransaction);
        // The id is one above the largest id found by a query made inside the same write
        // transaction as the insert.
        realmTransaction.setId(realm.where(Transaction.class).max("id").longValue() + 1);
        userTransaction = realmTransaction;
        realm.commitTransaction();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with Realm.getInstance in onCreate.
        realm.close();
    }

    public interface AddBuyDialogListener {
        void onNewTransactionInserted();
    }

    @Override
    public void onResume() {
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.background_dark);
        super.onResume();
    }
}
