package com.callavan.allinneractivities;

import android.content.Intent;

import com.callavan.UserProfileNewScreen;

/**
 * The profile screen as the drawer header opens it (for a result): hands HomeActivity the current
 * name and photo ("UserFullName", "ProfileImage") each time the profile is shown.
 */
public class UserProfileActivity extends UserProfileNewScreen {

    @Override
    protected void showProfile() {
        super.showProfile();
        Intent data = new Intent();
        data.putExtra("UserFullName", sessionManager.getDisplayNameName());
        data.putExtra("ProfileImage", sessionManager.getuserPhoto());
        setResult(RESULT_OK, data);
    }
}
