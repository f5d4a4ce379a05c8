package app.request;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ads.CpuCoolerFragment;
import app.ads.BatterySaverFragment;
import app.ads.BoosterFragment;
import app.ads.JunkCleanerFragment;

/**
 * Extends FragmentPagerAdapter and adds the adapter position as a public, mutable field.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    public int position;

    public MainPagerAdapter(FragmentManager manager, int position) {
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
                return new CpuCoolerFragment();
        }
    }
}
