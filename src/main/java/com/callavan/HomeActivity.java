/*
 * Runs the main signed-in screen: a drawer-driven host that swaps fragments into one content
 * frame, opens other screens, and shows cart and notification badges in the toolbar. onCreate
 * binds the views, fills the drawer header from SessionManager, makes the home fragment the first
 * back stack entry, registers two local broadcast receivers and routes any push-notification
 * extras; onNewIntent repeats that routing for intents delivered to a running instance. Badge
 * numbers come from broadcasts, from the home-data request made on every resume, and from stored
 * session values, and all of them pass through updateCartCount and updateHotCount, which depend on
 * the action views created in onCreateOptionsMenu. Back presses and the home drawer item collapse
 * the back stack to its first entry through removeFragment and clearStack, and logout clears the
 * session only after the server accepts the request.
 */
package com.callavan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.callavan.allinneractivities.CartListActivity;
import com.callavan.allinneractivities.CourseAnalysisActivityNew;
import com.callavan.allinneractivities.CourseStatusActivity;
import com.callavan.allinneractivities.FeedbackActivity;
import com.callavan.allinneractivities.LearningListActivity;
import com.callavan.allinneractivities.MyLiveListActivity;
import com.callavan.allinneractivities.NotificationActivity;
import com.callavan.allinneractivities.UserProfileActivity;
import com.callavan.chat.ChatTabActivity;
import com.callavan.fragments.AllProductList;
import com.callavan.fragments.HomeFragment;
import com.callavan.fragments.MyCoursesFragment;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppLog;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Timer;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the drawer's item listener in onCreate, so every drawer tap arrives at
 * onNavigationItemSelected.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nav_view)
    NavigationView nav_view;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.tvTitel)
    TextView tvTitel;
    /**
     * Drawer menu, read once in onCreate to retitle the home entry with the institute name.
     */
    Menu nav_Menu;
    /**
     * Drawer header label, set from the session in onCreate and replaced in onActivityResult when
     * the profile screen returns a new name.
     */
    TextView userName;
    Handler handler;
    Context mContext;

    /**
     * Toolbar menu, saved each time onCreateOptionsMenu runs.
     */
    Menu myMenu;
    /**
     * Badge labels inside the cart and notification action layouts; they stay null until
     * onCreateOptionsMenu finds them, which is why both update methods check for null first.
     */
    TextView tvCartItemCount;
    TextView tvNotItemCount;
    SessionManager sessionManager;
    /**
     * Header avatar; tapping it opens the profile screen with request code 1.
     */
    CircleImageView profileimage;
    /**
     * Cancelled in onPause and again in onDestroy; cancelling an already cancelled Timer has no
     * effect.
     */
    Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // Kept so the anonymous listeners and network callbacks below can reach this activity as a
        // Context.
        mContext = this;
        sessionManager = new SessionManager(this);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because the screen title is written to tvTitel instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Raises the toolbar above its sibling views so it stays drawn and tappable where it
        // overlaps the content.
        toolbar.bringToFront();

        // The push token is fetched only to log whether one exists; its value is never written to
        // the log.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.v("refreshedToken", refreshedToken != null ? "available" : "unavailable");

        // The toggle links the drawer to the toolbar's navigation icon, and syncState makes that
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer_layout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer_layout.addDrawerListener(toggle);
        toggle.syncState();

        nav_Menu = nav_view.getMenu();
        MenuItem tools = nav_Menu.findItem(R.id.nav_LMSAcademy);
        // The home drawer entry shows the institute name stored in the session rather than a fixed
        // label.
        tools.setTitle(sessionManager.getInstitueName());
        nav_view.setNavigationItemSelectedListener(this);


        // This first insertion becomes back stack entry one, the entry that clearStack keeps when
        // the stack is collapsed.
        insertFragment(HomeFragment.class);

        tvTitel.setText(sessionManager.getInstitueName());
        // A transparent toolbar lets the home screen show its own background behind it; other
        // screens set the primary colour.
        toolbar.setBackgroundColor(Color.TRANSPARENT);

        //----------------------------SET USER INFO IN DRAWER-----------------------------------
        View headerView = nav_view.getHeaderView(0);
        // The header view belongs to the NavigationView and is not covered by the ButterKnife
        // bindings, so its children are looked up by hand.
        userName = headerView.findViewById(R.id.userName);
        userName.setText(sessionManager.getDisplayNameName());

        profileimage = headerView.findViewById(R.id.profileimage);
        Log.v("getImageUrl", "" + sessionManager.getuserPhoto());
        // Only a stored photo name triggers a load; with an empty name the image view keeps
        // whatever the header layout inflated.
        if (!sessionManager.getuserPhoto().equalsIgnoreCase("")) {
            // Picasso appends the stored file name to the image base path, crops and resizes to
            // 150 by 150 pixels, and shows ic_profile until the download finishes.
            Picasso.with(HomeActivity.this).load("https://cdn.example/public/live/" + sessionManager.getuserPhoto()).centerCrop().resize(150, 150).placeholder(R.drawable.ic_profile).into(profileimage);
        }

        profileimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, UserProfileActivity.class);
                // Request code 1 is the value onActivityResult checks before applying the edited
                // name and photo.
                startActivityForResult(intent, 1);
            }
        });

//----------------------------------------------------------------------------------------------

        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiverNotification, new IntentFilter("notificationCount"));
        // Both receivers are unregistered in onDestroy; "CountReceiver" broadcasts carry the cart
        // count as an extra, while "notificationCount" broadcasts only trigger a reread of the
        // stored notification count.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("CountReceiver"));

        // Applies the stored notification count; the badge view is normally created later, in
        // which case onCreateOptionsMenu applies the count again.
        updateHotCount(sessionManager.getNotificationCount());
//-----------------------------------------------------------------------------------------------------------
        Bundle bundle = getIntent().getExtras();

        // Routes a tap on a push notification: the extras must name the messaging service in
        // "class" and carry "FromNotification" set to "Yes", then the "action" extra picks the
        // screen to open, comparing without regard to case.
        if (bundle != null && bundle.getString("class").equalsIgnoreCase("MyFirebaseMessagingService")) {

            Log.v("bundelIntent1", "nhi1" + bundle);
            String FromNotification = bundle.getString("FromNotification");
            String action = bundle.getString("action");
            String InstituteID = bundle.getString("InstituteID");
            String InstituteName = bundle.getString("InstituteName");

            Log.v("toNotification1", "www" + FromNotification + "=" + action + "=" + InstituteID + "=" + InstituteName);
            if (FromNotification.equalsIgnoreCase("Yes")) {
                // A signed-in user is sent to the requested screen; anyone else is sent to login
                // for the institute named in the notification.
                if (sessionManager.isLoggedIn()) {

                    if (action != null) {
                        // For chat, the "INSID" extra is passed through unchanged to the chat tabs
                        // screen.
                        if (action.equalsIgnoreCase("chatScreen")) {

                            Intent intent = new Intent(HomeActivity.this, ChatTabActivity.class);
                            intent.putExtra("INSID", bundle.getString("INSID"));
                            startActivity(intent);

                        } else if (action.equalsIgnoreCase("Broadcast")) {

                            // A Broadcast, Webinar or Podcast notification without an InstituteID
                            // does nothing at all.
                            if (InstituteID != null) {

                                //if Institute ID same
                                if (InstituteID.equalsIgnoreCase(sessionManager.getInstituteId())) {

                                    // MyLiveListActivity reads "TPYE" to choose its list, here
                                    // "Broadcast"; the notification is acted on only when its
                                    // institute matches the session's institute, otherwise the
                                    // user is logged out and sent to sign in to the notified
                                    // institute.
                                    Intent intent = new Intent(HomeActivity.this, MyLiveListActivity.class);
                                    intent.putExtra("TPYE", "Broadcast");
                                    startActivity(intent);

                                } else { //id ID defferent Then Go to LoginScreen
                                    sessionManager.logoutUserLogin(HomeActivity.this, InstituteID, InstituteName);
                                    Toast.makeText(mContext, "Please Login again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else if (action.equalsIgnoreCase("Webinar")) {

                            if (InstituteID != null) {

                                //if Institute ID same
                                if (InstituteID.equalsIgnoreCase(sessionManager.getInstituteId())) {

                                    Intent intent = new Intent(HomeActivity.this, MyLiveListActivity.class);
                                    intent.putExtra("TPYE", "Webinar");
                                    startActivity(intent);

                                } else { //id ID defferent Then Go to LoginScreen
                                    sessionManager.logoutUserLogin(HomeActivity.this, InstituteID, InstituteName);
                                    Toast.makeText(mContext, "Please Login again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else if (action.equalsIgnoreCase("Podcast")) {

                            if (InstituteID != null) {

                                //if Institute ID same
                                if (InstituteID.equalsIgnoreCase(sessionManager.getInstituteId())) {

                                    Intent intent = new Intent(HomeActivity.this, MyLiveListActivity.class);
                                    // The value sent for podcasts is "PodCast" with a capital C,
                                    // so a receiving comparison must accept that spelling.
                                    intent.putExtra("TPYE", "PodCast");
                                    startActivity(intent);

                                } else { //id ID defferent Then Go to LoginScreen
                                    sessionManager.logoutUserLogin(HomeActivity.this, InstituteID, InstituteName);
                                    Toast.makeText(mContext, "Please Login again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } else {
                    //IF NOT LONGEDIN THEN GOT LOGINSCREEN

                    if (InstituteID != null) {
                        // Both branches make the same call, so a signed-out user reaches login
                        // whether or not the notification named an institute.
                        sessionManager.logoutUserLogin(HomeActivity.this, InstituteID, InstituteName);
                        Toast.makeText(mContext, "Please Login again", Toast.LENGTH_SHORT).show();
                    } else {
                        sessionManager.logoutUserLogin(HomeActivity.this, InstituteID, InstituteName);
                        Toast.makeText(mContext, "Please Login again", Toast.LENGTH_SHORT).show();
                    }

                }
            }

        }

    }

    //---------------->ACTIVITY  RESULT FOR SAVE USER INFO AFTER EDIT<----------------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1 from the profile screen with RESULT_OK and non-null data
        // update the header.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Log.v("data:dfgdfg", data.getStringExtra("ProfileImage") + "--" + data.getStringExtra("UserFullName"));

                    userName.setText(data.getStringExtra("UserFullName"));
                    // An empty image name keeps the picture already shown; otherwise the new file
                    // is loaded the same way onCreate loads the stored one.
                    if (!data.getStringExtra("ProfileImage").equalsIgnoreCase("")) {
                        Picasso.with(mContext).load("https://cdn.example/public/live/" + data.getStringExtra("ProfileImage")).centerCrop().resize(150, 150).placeholder(R.drawable.ic_profile).into(profileimage);
                    }
                }
            }
        }
    }
    //----------------------------------------------------------------------------------------------

    @Override
    public void onBackPressed() {
        // Each insertFragment call adds one back stack entry, so this count grows with every
        // drawer switch between fragments.
        int count = getSupportFragmentManager().getBackStackEntryCount();

        // An open drawer takes priority: back just closes it.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
        } else if (count == 0 || count == 1) {
            // With zero or one entry the home fragment is showing, so back asks before finishing
            // the activity; "no" leaves everything as it was.
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.want_to_exit)).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }

            }).show();
        } else if (count > 1) {
            // With more than one entry, back jumps straight to the home fragment instead of
            // stepping through each earlier fragment.
            removeFragment();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The home data is requested on every resume while online, so counts refresh after
        // returning from the cart or any other screen.
        if (AppUtil.isInternetAvailable(HomeActivity.this)) {
            getHomeScreenData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // Pairs with the two registrations in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiverNotification);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        timer.cancel();

    }

    //--------------------CAT COUNT OPERTATIONS------------------------------

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // The layout's cart and notification items use custom action views, which is where the
        // badge labels live.
        myMenu = menu;

        final MenuItem menuItem = menu.findItem(R.id.menuCart);

        final MenuItem menuItemNot = menu.findItem(R.id.menuNotifiacation);

        View actionView = MenuItemCompat.getActionView(menuItem);
        View actionViewNot = MenuItemCompat.getActionView(menuItemNot);

        // These lookups are what make the badge fields non-null; before this point the update
        // methods return early.
        tvCartItemCount = actionView.findViewById(R.id.tvCartItemCount);
        tvNotItemCount = actionViewNot.findViewById(R.id.tvNotItemCount);

        // Stored counts are applied now because the badge views have only just been created.
        updateHotCount(sessionManager.getNotificationCount());
        updateCartCount(sessionManager.getCartCount());
        // A custom action view consumes its own clicks, so the menu callback is never triggered by
        // them; these listeners forward each click to onOptionsItemSelected by hand.
        actionView.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });
        actionViewNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItemNot);
            }
        });
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.menuNotifiacation) {
            // Opening notifications clears the unread count first, so the badge is already hidden
            // when the user comes back.
            sessionManager.setNotificationCount(0);
            updateHotCount(sessionManager.getNotificationCount());

            Intent intent = new Intent(mContext, NotificationActivity.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.menuCart) {
            Intent intent = new Intent(mContext, CartListActivity.class);
            startActivity(intent);
            return true;
        }

        // Other items, including the drawer toggle, fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called from broadcast receivers and network callbacks, so the view update is posted to the
     * UI thread; before the options menu exists the badge view is null and the call does nothing,
     * and onCreateOptionsMenu applies the stored count.
     */
    public void updateCartCount(final int new_hot_number) {
        Log.v("new_hot_number", "" + new_hot_number);
        // Returning early here is why a count that arrives before the menu exists is shown only
        // through the stored value.
        if (tvCartItemCount == null) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // INVISIBLE hides the badge but keeps its layout space, so the cart icon does not
                // shift.
                if (new_hot_number == 0)
                    tvCartItemCount.setVisibility(View.INVISIBLE);
                else {
                    tvCartItemCount.setVisibility(View.VISIBLE);
                    tvCartItemCount.setText(String.valueOf(new_hot_number));
                    // Only a non-zero count is stored here; a zero hides the badge but leaves the
                    // stored value unchanged.
                    sessionManager.setCartCount(new_hot_number);
                }
            }
        });
    }

    /**
     * Same visibility rules as updateCartCount, but nothing is written back to the session; the
     * caller owns the stored notification count.
     */
    public void updateHotCount(final int new_hot_number) {
        if (tvNotItemCount == null) return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (new_hot_number == 0)
                    tvNotItemCount.setVisibility(View.INVISIBLE);
                else {
                    tvNotItemCount.setVisibility(View.VISIBLE);
                    tvNotItemCount.setText(Integer.toString(new_hot_number));
                }
            }
        });
    }

    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "Count" extra defaults to 0, which hides the cart badge.
            int totalCount = intent.getIntExtra("Count", 0);
            Log.v("count::", "" + totalCount);
            updateCartCount(totalCount);
        }
    };

    public BroadcastReceiver mMessageReceiverNotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The intent's extras are ignored; the count is always reread from the session, so the
            // sender must store it before broadcasting.
            updateHotCount(sessionManager.getNotificationCount());

        }
    };
    //--------------------CAT COUNT OPERTATIONS--(END)----------------------------


    public void removeFragment() {
        // Collapses the back stack to its first entry, marks the first drawer item checked and
        // restores the home title and transparent toolbar.
        clearStack();
        nav_view.getMenu().getItem(0).setChecked(true);
        // Names over 40 characters are cut to their first 40 and get "..." appended, so a
        // 45-character name becomes 43 characters; StringUtils.capitalize then upper-cases only
        // the first character.
        if (sessionManager.getInstitueName().length() > 40) {
            String substring = sessionManager.getInstitueName().substring(0, 40);
            String capitalizeWords = StringUtils.capitalize(substring + "...");
            tvTitel.setText(capitalizeWords);
        } else {
            String instituteName = sessionManager.getInstitueName();
            String capitalizeWords = StringUtils.capitalize(instituteName);
            tvTitel.setText(capitalizeWords);
        }
        // The home screen uses a transparent toolbar, while My Courses and All Courses set the
        // primary colour, so it has to be reset here.
        toolbar.setBackgroundColor(Color.TRANSPARENT);
    }

    public void clearStack() {
        int entryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (entryCount > 0) {
            // Pops entryCount minus one entries, starting at 1, so the first entry survives; with
            // 3 entries, 2 pops run and 1 remains.
            for (int i = 1; i < entryCount; i++) {
                // popBackStackImmediate runs each pop synchronously, so the fragment manager's
                // state is current before the next iteration.
                getSupportFragmentManager().popBackStackImmediate();
            }
        }
        if (getSupportFragmentManager().getFragments() != null) {
            // Every fragment after index 0 in the manager's list is removed as well; each removal
            // is an ordinary commit and runs after this method returns.
            for (int i = 1; i < getSupportFragmentManager().getFragments().size(); i++) {
                Fragment fragment = getSupportFragmentManager().getFragments().get(i);
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
        }

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        if (item.getItemId() == R.id.nav_LMSAcademy) {

            toolbar.setBackgroundColor(Color.TRANSPARENT);
            // The lookup happens before insertFragment so it sees the fragment that was showing
            // when the item was tapped.
            Fragment f1 = getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
            // The fragment is inserted again even when home is already showing, which adds another
            // back stack entry.
            insertFragment(HomeFragment.class);
            item.setChecked(true);
            tvTitel.setText(sessionManager.getInstitueName());
            // When home was already visible the drawer just closes; the final lines below would do
            // the same.
            if (f1 != null && f1.isVisible()) {
                drawer_layout.closeDrawer(GravityCompat.START);
                return true;
            }

        } else if (item.getItemId() == R.id.nav_mycourses) {
            // Other sections replace the transparent home toolbar with the primary colour;
            // removeFragment and the home item restore transparency.
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            Fragment f1 = getSupportFragmentManager().findFragmentByTag(MyCoursesFragment.class.getName());
            insertFragment(MyCoursesFragment.class);
            item.setChecked(true);
            tvTitel.setText(item.getTitle());
            if (f1 != null && f1.isVisible()) {
                drawer_layout.closeDrawer(GravityCompat.START);
                return true;
            }
        } else if (item.getItemId() == R.id.nav_allcourses) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            // Unlike the two fragments above, All Courses has no already-visible check and is
            // always inserted again.
            insertFragment(AllProductList.class);
            item.setChecked(true);
            tvTitel.setText(item.getTitle());
        } else if (item.getItemId() == R.id.nav_pdf) {
            Intent intent = new Intent(mContext, LearningListActivity.class);
            // LearningListActivity reads "TPYE" to choose between its PDF and video lists.
            intent.putExtra("TPYE", "PDF");
            startActivity(intent);
            item.setChecked(true);
        } else if (item.getItemId() == R.id.nav_video) {
            Intent intent = new Intent(mContext, LearningListActivity.class);
            intent.putExtra("TPYE", "VIDEO");
            startActivity(intent);
            item.setChecked(true);
        } else if (item.getItemId() == R.id.nav_ShareApp) {
            // Any exception from building the share text or starting the chooser is swallowed, so
            // the drawer still closes normally afterwards.
            try {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareSubText = "LMS Academy";
                String shareBodyText = "\n" + "Welcome to Projection APP! Join the institute which you like and take live lectures and get many more facilities," +
                        " Click here to get it for Android :" + "\n\n" + "https://play.google.com/store/apps/details?id=com.callavan" + "\n\n";
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubText);
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            } catch (Exception e) {
            }
        } else if (item.getItemId() == R.id.nav_changePass) {
            Intent intent = new Intent(mContext, ForgotPasswordActivity.class);
            // The "Home" action tells ForgotPasswordActivity that it was opened from this screen
            // rather than from the login flow.
            intent.setAction("Home");
            startActivity(intent);
            item.setChecked(true);
        } else if (item.getItemId() == R.id.nav_coursesStatus) {
            Intent intent = new Intent(mContext, CourseStatusActivity.class);
            startActivity(intent);
            item.setChecked(true);
        } else if (item.getItemId() == R.id.navCourseAnalysis) {
            Intent intent = new Intent(mContext, CourseAnalysisActivityNew.class);
            startActivity(intent);
            item.setChecked(true);
        } else if (item.getItemId() == R.id.navFeedback) {
            Intent intent = new Intent(mContext, FeedbackActivity.class);
            startActivity(intent);
            item.setChecked(true);
        } else if (item.getItemId() == R.id.nav_logout) {
            // Connectivity is checked before the confirmation dialog, because logout needs the
            // server to accept the token before the session is cleared.
            if (AppUtil.isInternetAvailable(mContext)) {
                new AlertDialog.Builder(HomeActivity.this)
                        .setMessage(getString(R.string.do_you_want_logout)).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The stored API token is what the server invalidates.
                        userLogout(sessionManager.getApiToken());

                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                }).show();

            } else {
                // Shows a one-button alert with no click handler instead of attempting the request
                // offline.
                AppUtil.showAlertDialogWith1Button(HomeActivity.this, getResources().getString(R.string.PleaseCheckIntenetconection), null, "Ok", "", false);
            }
        }
        // Every branch that does not return early ends here, closing the drawer and reporting the
        // item as handled.
        drawer_layout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Needs a Fragment subclass with a public no-argument constructor, because newInstance calls
     * that constructor.
     */
    private void insertFragment(Class fragmentClass) {
        Fragment fragment = null;

        try {
            // Each step has its own catch, so a failed instantiation or transaction is printed and
            // swallowed and never propagates to the drawer handler.
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // replace swaps the fragment in flContent, and the class name becomes the back stack
            // entry name.
            getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).addToBackStack(fragmentClass.getName()).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * The progress dialog can be cancelled by the user, but cancelling it does not cancel the
     * request, so the callbacks can still run afterwards.
     */
    public void userLogout(String apiToken) {
        final ProgressDialog pDialog = new ProgressDialog(mContext);
        pDialog.setTitle(getResources().getString(R.string.pleasewait));
        pDialog.setCancelable(true);
        pDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.userLogout(apiToken);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                try {
                    // A null body throws here, and the catch below turns it and any JSON error
                    // into the generic error toast.
                    String jsondata = response.body().toString();
                    JSONObject jsonObject = new JSONObject(jsondata);
                    AppLog.v("getModuleList", jsonObject.toString());
                    // The success check compares "code" as a string with "200", whereas
                    // getHomeScreenData reads it as an int.
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        // The session is cleared before this activity finishes, and only after the
                        // server reports success.
                        sessionManager.logoutUser(HomeActivity.this);
                        HomeActivity.this.finish();
                    } else {
                        // The server's "message" text is shown as is when logout is refused.
                        AppUtil.showToast(HomeActivity.this.mContext, jsonObject.getString("message"), true);
                    }
                } catch (Exception e) {
                    AppUtil.showToast(HomeActivity.this.mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network failure only dismisses the dialog and shows the generic error; the
                // session is left intact.
                pDialog.dismiss();
                AppUtil.showToast(HomeActivity.this.mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }

    // Get all user and comman data from server
    public void getHomeScreenData() {
        // Called from onResume, so each return to this screen sends a request with the current API
        // token.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.getHomeScreenData(sessionManager.getApiToken());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    String jsondata = response.body().toString();
                    JSONObject jsonObject = new JSONObject(jsondata);
                    AppLog.v("getMasterdata222", jsonObject.toString());
                    // A numeric code of 200 means success; any other code shows the server's "msg"
                    // text, a different key from the "message" read by logout.
                    if (jsonObject.getInt("code") == 200) {
                        // The badge is updated and the count stored separately, so a cart count of
                        // 0 is still written to the session even though updateCartCount does not
                        // store zero.
                        updateCartCount(Integer.parseInt(jsonObject.getString("cartCount")));
                        sessionManager.setCartCount(Integer.parseInt(jsonObject.getString("cartCount")));
                        String cartCount = jsonObject.getString("cartCount");
                        JSONObject jsonObject1 = jsonObject.getJSONObject("countData");
                        String webinar = jsonObject1.getString("webinar");
                        String allCourse = jsonObject1.getString("allCourse");
                        String broadCast = jsonObject1.getString("broadCast");
                        // Only the broadcast figure in "countData" is kept in the session; a
                        // missing key or non-numeric text ends in the generic error toast.
                        sessionManager.setBroadCastCount(Integer.parseInt(jsonObject1.getString("broadCast")));

                    } else {
                        AppUtil.showToast(mContext, jsonObject.getString("msg"), true);
                    }
                } catch (Exception e) {
                    AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before processExtraData because that method reads getIntent, which
        // would otherwise still return the launching intent.
        setIntent(intent);

        processExtraData();
    }

    /**
     * Applies the same notification routing as onCreate to an intent delivered to an already
     * running instance, with the same actions, extras and institute checks.
     */
    private void processExtraData() {

        Bundle bundle = getIntent().getExtras();

        // As in onCreate, routing needs "class" to name the messaging service and
        // "FromNotification" to be "Yes".
        if (bundle != null && bundle.getString("class").equalsIgnoreCase("MyFirebaseMessagingService")) {

            Log.v("bundelIntent2", "" + bundle);
            String FromNotification = bundle.getString("FromNotification");
            String action = bundle.getString("action");
            String InstituteID = bundle.getString("InstituteID");
            String InstituteName = bundle.getString("InstituteName");

            Log.v("toNotification2", "www" + FromNotification + "=" + action + "=" + InstituteID + "=" + InstituteName);
            if (FromNotification.equalsIgnoreCase("Yes")) {
                // Signed-in users go to the requested screen; anyone else is sent to login for the
                // institute named in the notification.
                if (sessionManager.isLoggedIn()) {

                    if (action != null) {
                        if (action.equalsIgnoreCase("chatScreen")) {

                            Intent intent = new Intent(HomeActivity.this, ChatTabActivity.class);
                            intent.putExtra("INSID", bundle.getString("INSID"));
                            startActivity(intent);

                        } else if (action.equalsIgnoreCase("Broadcast")) {

                            // A matching institute opens the live list with its "TPYE" value; a
                            // different institute logs the user out toward that institute and asks
                            // them to sign in again.
                            if (InstituteID != null) {

                                //if Institute ID same
                                if (InstituteID.equalsIgnoreCase(sessionManager.getInstituteId())) {

                                    Intent intent = new Intent(HomeActivity.this, MyLiveListActivity.class);
                                    intent.putExtra("TPYE", "Broadcast");
                                    startActivity(intent);

                                } else { //id ID defferent Then Go to LoginScreen
                                    sessionManager.logoutUserLogin(HomeActivity.this, InstituteID, InstituteName);
                                    Toast.makeText(mContext, "Please Login again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else if (action.equalsIgnoreCase("Webinar")) {

                            if (InstituteID != null) {

                                //if Institute ID same
                                if (InstituteID.equalsIgnoreCase(sessionManager.getInstituteId())) {

                                    Intent intent = new Intent(HomeActivity.this, MyLiveListActivity.class);
                                    intent.putExtra("TPYE", "Webinar");
                                    startActivity(intent);

                                } else { //id ID defferent Then Go to LoginScreen
                                    sessionManager.logoutUserLogin(HomeActivity.this, InstituteID, InstituteName);
                                    Toast.makeText(mContext, "Please Login again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else if (action.equalsIgnoreCase("Podcast")) {

                            if (InstituteID != null) {

                                //if Institute ID same
                                if (InstituteID.equalsIgnoreCase(sessionManager.getInstituteId())) {

                                    Intent intent = new Intent(HomeActivity.this, MyLiveListActivity.class);
                                    // The podcast value is again "PodCast", matching the spelling
                                    // used in onCreate.
                                    intent.putExtra("TPYE", "PodCast");
                                    startActivity(intent);

                                } else { //id ID defferent Then Go to LoginScreen
                                    sessionManager.logoutUserLogin(HomeActivity.this, InstituteID, InstituteName);
                                    Toast.makeText(mContext, "Please Login again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } else {
                    //IF NOT LONGEDIN THEN GOT LOGINSCREEN

                    if (InstituteID != null) {
                        // As in onCreate, both branches make the same call whether or not an
                        // institute was named.
                        sessionManager.logoutUserLogin(HomeActivity.this, InstituteID, InstituteName);
                        Toast.makeText(mContext, "Please Login again", Toast.LENGTH_SHORT).show();
                    } else {
                        sessionManager.logoutUserLogin(HomeActivity.this, InstituteID, InstituteName);
                        Toast.makeText(mContext, "Please Login again", Toast.LENGTH_SHORT).show();
                    }

                }
            }

        }

    }
}
