package app.dialog;

import j0.z_2;

/** Opens a main screen in place of the current one (no back stack). */
public final class Navigation {
    private Navigation() {
    }

    public static void openFragment(BaseActivity activity, z_2 fragment) {
        BaseActivity.showFragment$lambda$1(activity, fragment);
    }
}
