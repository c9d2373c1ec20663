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
    private final EditText valedit;
    private final MenuItem valadd;
    private final Context ctx;

    public SearchOnActionExpandListener(Context context ,EditText val, MenuItem add) {

        valedit = val;
        valadd = add;
        ctx=context;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        valedit.setText("");
        valedit.clearFocus();

        InputMethodManager imm = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(valedit.getWindowToken(), 0);

        valadd.setIcon(R.drawable.icon_add);

        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {



        valedit.requestFocus();

        InputMethodManager imm =(InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // The add icon stays hidden while searching and is restored only on collapse.
        valadd.setIcon(null);
        return true;
    }
}
