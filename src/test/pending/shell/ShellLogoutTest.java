// Pending (not compiled): a method of shell.ShellJobsTest (same fields and helpers). It fails: after the settings'
// logout dialog is confirmed, MainActivity.onDeletionConfirmed (MainViewModel.logout) does not run (the session and
// "is_fingerprint_popup_shown" stay), so the chain LogoutClick -> ConfirmLogoutAction -> DeletionListener needs a look.
    @Test
    public void logoutFromSettingsDropsTheSessionAndOpensLogin() throws Exception {
        StartApp.Host.login(activity, "parent@example.org", "parent123");
        activity.binding.navView.getMenu().performIdentifierAction(R.id.mainSettingsFragment, 0);
        StartApp.Host.settle(1500);
        click(R.id.settingsBtnLogOut);
        answer(R.string.log_out);
        assertFalse(activity.getPreferences().prefs.getBoolean("is_fingerprint_popup_shown", true));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        int[] path = next.getIntArrayExtra("android-support-nav:controller:deepLinkIds");
        assertEquals(R.id.loginFragment, path[path.length - 1]);
    }

