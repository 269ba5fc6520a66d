package net.zenriro.www;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.talvonex.hry.ui.member.UpgradeOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void upgradeOrderDetailShowsItsLayout() {
        UpgradeOrderDetailActivity activity = Robolectric.buildActivity(UpgradeOrderDetailActivity.class).setup().get();
        TextView page = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("升级订单详情", page.getText().toString());
    }
}
