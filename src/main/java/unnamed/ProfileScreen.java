/*
 * A screen that shows the user's profile; KindedTaskRunnable kind 15 loads the profile again.
 */
package unnamed;

public class ProfileScreen {
    public final ProfileView userProfile;

    public ProfileScreen(ProfileView userProfile) {
        this.userProfile = userProfile;
    }
}
