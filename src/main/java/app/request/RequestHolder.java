package app.request;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ads.AdManager;
import app.ads.BatterySaverFragment;
import app.ads.BoosterFragment;
import app.ads.JunkCleanerFragment;

/**
 * Extends FragmentPagerAdapter and adds the adapter position as a public, mutable field.
 */
public class RequestHolder extends FragmentPagerAdapter {
    public int position;

    public RequestHolder(FragmentManager manager, int position) {
        super(manager);
        this.position = position;
    }

    /**
     * The main screen's pages: junk cleaner, battery saver, phone booster and CPU cooler.
     */
    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new JunkCleanerFragment();
            case 1:
                return new BatterySaverFragment();
            case 2:
                return new BoosterFragment();
            default:
                return new AdManager();
        }
    }
}
