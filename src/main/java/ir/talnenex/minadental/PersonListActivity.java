/*
 * Hosts the main screen: a tab bar and view pager holding a patient list, an events page and an
 * SMS page, plus a navigation drawer for settings, about, contact and downloading a contact file.
 * The patient login comes from the launching intent or saved state and is put into a static bundle
 * that setupViewPager hands to the fragments as arguments. The list fragment reports taps through
 * onItemSelected, which opens PersonDetailActivity with the tapped item and the login.
 * StartDownload asks the server for a URL, then downloads the file at that URL.
 */
package ir.talnenex.minadental;

import adapter.ViewPagerAdapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;

import model.Login;

import retrofit.RetrofitError;
import retrofit.client.Response;

import service.ServiceAPI;
import service.ServiceAdapter;

import widget.CustomViewPager;
import widget.Utils;

/**
 * An activity representing a list of Persons. The list is shown in a tab of a
 * view pager next to the events and SMS tabs; touching an item leads to a
 * {@link PersonDetailActivity} representing item details.
 */
public class PersonListActivity extends BaseActivity implements PersonListFragment.Callbacks {
    /**
     * Static, so the bundle is shared by every instance of this activity and outlives it; onCreate
     * must fill it before setupViewPager reads it.
     */
    static Bundle arguments;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; zero until the first
     * press. Being static, it is kept across activity instances.
     */
    private static long Back_pressed=0;
    private Login loginModel;
    private DrawerLayout mDrawerLayout;
    ViewPagerAdapter adapter;
    /**
     * Whether or not the activity is in two-pane mode.
     */
    private boolean mTwoPane;
    PersonListFragment personListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            loginModel = (Login) getIntent().getSerializableExtra("patient_login");
            // Built before setContentView and setupViewPager run, because the fragments created
            // there take this bundle as their arguments.
            arguments=new  Bundle();
            arguments.putSerializable("patient_login", loginModel);
        }
            else  if (savedInstanceState!=null && savedInstanceState.containsKey("patient_login")) {
                loginModel = (Login) savedInstanceState.getSerializable("patient_login");
                arguments=new  Bundle();
                arguments.putSerializable("patient_login", loginModel);
            }
        // The layout must be set before the findViewById calls below, or they would find nothing.
        setContentView(R.layout.activity_person_list);
        CustomViewPager mPager = (CustomViewPager) findViewById(R.id.pager);
        setupViewPager(mPager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Tab titles come from the titles passed to adapter.addFrag, so tabs appear in the order
        // the fragments were added.
        tabLayout.setupWithViewPager(mPager);
         mPager.addChildId(R.id.weekView);
        // The fragment at position 0 is the PersonListFragment that setupViewPager adds first, so
        // this cast depends on that order.
        personListFragment=(PersonListFragment) adapter.getItem(0);
       final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The home button shows a menu icon; onOptionsItemSelected turns its press into opening
        // the drawer.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Setup Navigation Drawer
        mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer);
        NavigationView navigationView = (NavigationView)findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener(){
            // This method will trigger on item Click of navigation menu
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // The drawer is closed before acting on any item, so it does not stay open behind
                // the dialog or screen that follows.
                mDrawerLayout.closeDrawers();
                switch (menuItem.getItemId())
                {
                    case R.id.navigation_item_setting:
                startActivity(new Intent(PersonListActivity.this,SettingActivity.class));
                        break;
                            case R.id.navigation_item_about:
                // show the about dialog
                AlertDialog.Builder aboutbuilder = Utils.MakeDialog(PersonListActivity.this,getString(R.string.aboutInfo));
                aboutbuilder.show();

                break;
            case R.id.navigation_item_contact:
                // A separate TextView with LinkMovementMethod is built so that links in the
                // contact text can be tapped inside the dialog.
                TextView txt=new TextView(PersonListActivity.this);
                txt.setText(getText(R.string.contactInfo));
                txt.setLinksClickable(true);
                txt.setMovementMethod(LinkMovementMethod.getInstance());
                txt.setPadding(30,30,30,30);
                AlertDialog.Builder contactbuilder = Utils.MakeDialog(PersonListActivity.this,getString(R.string.contactInfo),txt);
                contactbuilder.show();
                        break;
                    case R.id.navigation_item_download:
                        RequestDownload();
                        break;
                }
                return true;
            }
        });
        
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the login so that the second branch of onCreate can restore it after the activity
        // is recreated.
        super.onSaveInstanceState(outState);
        outState.putSerializable("patient_login", loginModel);
    }

    /**
     * Only the positive button of this confirmation dialog starts the download.
     */
    public void RequestDownload() {
        AlertDialog.Builder builder =Utils.MakeDialog(PersonListActivity.this,"","آیا مایل به دانلود فایل تماس تمام بیماران می باشید؟",

                getString(R.string.ok), getString(R.string.cancel),  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StartDownload();
                        dialog.dismiss();
                    }
                });
        builder.show();
    }
    public void StartDownload() {
        AlertDialog.Builder builder = Utils.MakeProgressBarDialog(PersonListActivity.this," در حال دریافت اطلاعات...\n لطفا منتظر بمانید");
        ServiceAPI serviceapi= ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress);
        // The progress dialog is shown before the request and kept, so that each callback below
        // can dismiss it when the reply arrives.
        final AlertDialog dialog = builder.show();
        serviceapi.GetContactUrl(new retrofit.Callback<String>() {


            @Override
            public void success(String url, Response response) {
                dialog.dismiss();
                Toast.makeText(PersonListActivity.this, "Start Download Contact List File", Toast.LENGTH_LONG).show();
                // The URL returned by the server is downloaded under the fixed file name
                // DentalContactlist.vcf.
                Utils.DownloadUrl(PersonListActivity.this, url,"DentalContactlist.vcf");


            }

            @Override
            public void failure(RetrofitError error) {
                // On failure only the error message is shown, and nothing is retried.
                dialog.dismiss();
                Toast.makeText(PersonListActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each addFrag call appends a page, so the tab order is list, events, SMS.
     */
    private void setupViewPager(ViewPager viewPager) {
         adapter = new ViewPagerAdapter(getSupportFragmentManager());

          PersonListFragment frg=new PersonListFragment();
        frg.setArguments(arguments);

         adapter.addFrag(frg, getString(R.string.personList));
            WeekViewFragment  Wfrg = new WeekViewFragment();
        adapter.addFrag(Wfrg, getString(R.string.event));
        Wfrg.setArguments(arguments);

        viewPager.setAdapter(adapter);
        smsFragment smsfrg = new smsFragment();
        adapter.addFrag(smsfrg, getString(R.string.sms));
        Wfrg.setArguments(arguments);

        viewPager.setAdapter(adapter);
        // A limit of 3 keeps the neighbouring pages alive when the user switches tabs, so their
        // fragments are not torn down and rebuilt.
        viewPager.setOffscreenPageLimit(3);

    }

    /**
     * Callback method from {@link PersonListFragment.Callbacks} indicating that
     * the given item was selected.
     */
    @Override
    public void onItemSelected(Serializable obj, View view) {
        // mTwoPane is never set in this class, so it stays false and the else branch runs.
        if (mTwoPane) {
            // In two-pane mode, show the detail view in this activity by
            // adding or replacing the detail fragment using a
            // fragment transaction.
            Bundle _arguments = new Bundle();
            _arguments.putSerializable("patient_item", obj);
            PersonDetailFragment fragment = new PersonDetailFragment();
            fragment.setArguments(_arguments);
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.person_detail_container, fragment).commit();

        } else {

            // The icon inside the tapped row is used as the shared element for the animation into
            // the detail screen.
            View img = view.findViewById(R.id.icon);

            launchDetails(this, img, obj);
        }
    }


    /**
     * Provides method to start activity with animation
     */
    public void launchDetails(BaseActivity activity, View transitionView, Serializable obj) {
        // The transition name "DetailActivity:image" links the passed view to the view in the
        // detail screen that has the same name.
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        transitionView, "DetailActivity:image");
        Intent detailIntent = new Intent(activity, PersonDetailActivity.class);
        detailIntent.putExtra("patient_item", obj);
        // The login is passed along with the item, so the detail screen gets the same login this
        // activity received.
        detailIntent.putExtra("patient_login", loginModel);

        ActivityCompat.startActivity(activity, detailIntent, options.toBundle());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // The home button opens the drawer from the start edge, so it does not navigate
                // up.
                mDrawerLayout.openDrawer(GravityCompat.START);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Exits only when the last press was less than 2000 ms ago: with a press at 10000 and
        // another at 11500, 12000 is greater than 11500, so the activity closes; a press at 12500
        // would show the toast again.
        if (Back_pressed + 2000 > System.currentTimeMillis())
             super.onBackPressed();
        else {
            Toast.makeText(this, R.string.exit_msg
                    , Toast.LENGTH_SHORT).show();
            // The press time is recorded only when the toast shows, so a third slow press starts
            // the 2000 ms window over.
            Back_pressed = System.currentTimeMillis();
        }
    }
}
