package com.zalletia.hobay.function.Location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.function.me.accountsetting.address.addaddress.AddAddressFragment;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * MS1 as far as it runs without network: the map page opens from the address form; the search page
 * picks a place from the list it got and the map page shows it. (The device fix and AMap's POI
 * search need the AMap servers.)
 */
public class LocationJobsTest extends ScreenTest {

    // MS1: the address form opens the map page; a place picked on the search page comes back and is shown as the choice
    @Test
    public void pickedPlaceComesBackToTheMap() {
        Activity form = fragment(AddAddressFragment.class, null);
        tap(form.findViewById(R.id.iv_select_address));
        Intent open = nextIntent();
        assertEquals(LocationActivity.class.getName(), open.getComponent().getClassName());
        LocationActivity map = start(LocationActivity.class, open);
        assertFalse("nothing to confirm before a place is known", map.findViewById(R.id.tv_complete).isEnabled());
        assertFalse("nothing to search in before AMap's nearby places are in", map.findViewById(R.id.iv_search).isEnabled());

        // what the search button does once AMap's nearby search (network) filled the map's list
        Intent search = new Intent(map, AddressSearchActivity.class)
                .putParcelableArrayListExtra(LocationActivity.EXTRA_ADDRESS_LIST_DATA, places());
        map.startActivityForResult(search, 102);
        AddressSearchActivity page = (AddressSearchActivity) next();
        RecyclerView list = page.findViewById(R.id.rv_address);
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse("没有搜索到该地区 shows only for a search that found nothing", page.findViewById(R.id.tv_empty_des).isShown());
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(page.isFinishing());
        assertEquals(AddressSearchActivity.REQUEST_CODE, shadowOf(page).getResultCode());
        Intent picked = shadowOf(page).getResultIntent();
        assertEquals(1, picked.getIntExtra(AddressSearchActivity.EXTRA_SELECTED_POS, -1));

        shadowOf(map).receiveResult(search, AddressSearchActivity.REQUEST_CODE, picked);
        idle();
        assertEquals("中关村大街27号", ((TextView) map.findViewById(R.id.tv_selected_address)).getText().toString());
        tapsAllowed();
        tap(map.findViewById(R.id.iv_back));
        assertTrue(map.isFinishing());
    }

    // MS1: a place without province, city or district is refused and the search page stays
    @Test
    public void placeWithoutRegionIsRefused() {
        ArrayList<PoiItem> items = new ArrayList<>();
        items.add(new PoiItem("p0", new LatLonPoint(39.9, 116.3), "无名地点", "某处"));
        AddressSearchActivity page = start(AddressSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressSearchActivity.class)
                        .putParcelableArrayListExtra(LocationActivity.EXTRA_ADDRESS_LIST_DATA, items));
        tap(((RecyclerView) page.findViewById(R.id.rv_address)).findViewHolderForAdapterPosition(0).itemView);
        assertEquals("当前区域存在未知问题 请重新搜索选择", toast());
        assertFalse(page.isFinishing());
    }

    // MS1: searching with an empty keyword asks for one
    @Test
    public void emptyKeywordAsksForOne() {
        AddressSearchActivity page = start(AddressSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressSearchActivity.class));
        EditText keyword = page.findViewById(R.id.et_search);
        keyword.setText("  ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", toast());
    }

    private static ArrayList<PoiItem> places() {
        ArrayList<PoiItem> items = new ArrayList<>();
        items.add(place("p1", "海淀黄庄", "中关村大街1号", 39.976, 116.317));
        items.add(place("p2", "中关村广场", "中关村大街27号", 39.983, 116.315));
        return items;
    }

    private static PoiItem place(String id, String title, String snippet, double lat, double lng) {
        PoiItem item = new PoiItem(id, new LatLonPoint(lat, lng), title, snippet);
        item.setProvinceName("北京市");
        item.setCityName("北京市");
        item.setAdName("海淀区");
        return item;
    }
}
