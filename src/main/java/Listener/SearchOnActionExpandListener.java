/*
 * Keeps a search box, the soft keyboard and an add menu item in step with a collapsible search
 * action. Expanding focuses the box, forces the keyboard up and removes the add icon. Collapsing
 * empties the box, hides the keyboard and puts the icon back. Both handlers return true, so the
 * menu item is allowed to change state.
 */
package Listener;

import android.content.Context;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import ir.talnenex.minadental.R;

/**
 * Listener to expand and collapse action in search text box
 */

public class SearchOnActionExpandListener implements MenuItem.OnActionExpandListener {
    private final EditText searchEdit;
    private final MenuItem addItem;
    private final Context ctx;

    public SearchOnActionExpandListener(Context context ,EditText search, MenuItem add) {

        searchEdit = search;
        addItem = add;
        ctx=context;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        searchEdit.setText("");
        searchEdit.clearFocus();

        InputMethodManager imm = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

        addItem.setIcon(R.drawable.icon_add);

        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {



        searchEdit.requestFocus();

        InputMethodManager imm =(InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden, which the collapse
        // handler does.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        addItem.setIcon(null);
        return true;
    }
}
