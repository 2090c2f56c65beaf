/*
 * Lists every ScreenEnum constant with its icon, name, detail text and a check mark. The mark
 * shows a boolean that DataUtil stores for each constant. Tapping a row flips the stored flag for
 * that constant's toString key and redraws the list. The mark is therefore always read from
 * storage, never kept in the row's view.
 */
package com.velmetia.kyscreen.BindTool;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velmetia.kyscreen.Activity.BaseActivity;
import com.velmetia.kyscreen.R;
import com.velmetia.kyscreen.ScreenAction.ScreenEnum;
import com.velmetia.kyscreen.Util.DataUtil;

/**
 * Every screen action with whether it is bound to the home grid; a tap binds or unbinds it.
 */
public class BindToolActivity extends BaseActivity {
    /**
     * values() gives the constants in declaration order, and row positions index this array
     * directly.
     */
    private final ScreenEnum[] mEnums = ScreenEnum.values();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_tool);
        initTitleBar(R.id.id_title_bar);
        ListView listView = findViewById(R.id.id_listview);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mEnums.length;
            }

            @Override
            public Object getItem(int position) {
                return mEnums[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // ListView recycles rows. Every view in the row is set below on each call, so a
                // reused row shows nothing left over from its last item.
                if (view == null) view = View.inflate(BindToolActivity.this, R.layout.item_bind_tool, null);
                ScreenEnum screenEnum = mEnums[position];
                ((ImageView) view.findViewById(R.id.id_icon)).setImageResource(screenEnum.getImg());
                ((TextView) view.findViewById(R.id.id_name)).setText(screenEnum.getName());
                ((TextView) view.findViewById(R.id.id_detail)).setText(screenEnum.getDetial());
                // Read from storage each time a row is bound, so the mark matches whatever the
                // last tap saved.
                boolean bound = DataUtil.getHasChose(BindToolActivity.this, screenEnum.toString());
                ((ImageView) view.findViewById(R.id.id_check)).setImageResource(bound ? R.drawable.checked : R.drawable.unchecked);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The key is the constant's toString, the same key getView reads.
                String key = mEnums[position].toString();
                // Reads the flag and then writes its opposite, so each tap alternates false and
                // true.
                DataUtil.setHasChose(BindToolActivity.this, key, !DataUtil.getHasChose(BindToolActivity.this, key));
                // Redraws the visible rows so the changed mark appears.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
