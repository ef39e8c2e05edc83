/*
 * Shows a list of game categories and opens the chosen one by class name. onCreate loads parallel
 * string arrays from resources for class names, titles and descriptions. The adapter is backed by
 * the class-name list, so that list's size sets the row count, and getView puts the title and a
 * category icon into each row by its position. A tap looks up the class name at the same position
 * and starts it, and the options menu is delegated to MMActivityHelper.
 */
package com.norbelio.master.bt.activities.memory;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelio.master.mm.R;
import com.norbelio.master.mm.activities.MMActivityHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Activity displaying available game categories
 * 
 */
public class GameCategoriesLauncherActivity extends ListActivity {

	private ArrayList<String> mActivities = null;
    private MyAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_list_view);

		// Each entry must name an activity declared in the manifest; otherwise startActivity in
		// onListItemClick throws ActivityNotFoundException.
		mActivities = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.select_bt_categories_classes)));

		mActTitles = getResources().getStringArray(R.array.select_bt_categories_titles);
		mActDescs = getResources().getStringArray(R.array.select_bt_categories_titles);
        
		adapter = new MyAdapter();
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		Intent intent = new Intent();
		// The position indexes mActivities directly, so the order of the resource array decides
		// which screen each row opens.
		intent.setClassName(this, mActivities.get(position));
		startActivity(intent);
	}

	private String mActTitles[];
	private String mActDescs[];

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return MMActivityHelper.loadCommonMenu(this, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return MMActivityHelper.onOptionsItemSelectedDefault(this, item);
	}

	private class MyAdapter extends ArrayAdapter<String> {

		MyAdapter() {
			super(GameCategoriesLauncherActivity.this, R.layout.bt_list_view_item, R.id.btListViewItem, mActivities);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// super.getView inflates or reuses the row and writes the class name into
			// btListViewItem; the title set below then replaces that text.
			View v = super.getView(position, convertView, parent);
			TextView title = (TextView) v.findViewById(R.id.btListViewItem);
			TextView desc = (TextView) v.findViewById(R.id.btListViewItemDescription);
			desc.setVisibility(View.GONE);
			
			ImageView imageTitle = (ImageView) v.findViewById(R.id.btListViewItemImage);
			ImageView help = (ImageView) v.findViewById(R.id.btListViewItemImageHelp);
			help.setVisibility(View.GONE);

			// Icons follow the order of the resource array: positions 0 to 4 get their own
			// category icon, and any later row falls back to the memory icon.
			switch (position) {
			case 0: // memory
				imageTitle.setImageResource(R.drawable.bt_games_memory);
				break;
			case 1: // attention
				imageTitle.setImageResource(R.drawable.bt_games_attention);
				break;
			case 2: // speed
				imageTitle.setImageResource(R.drawable.bt_games_speed);
				break;
			case 3: // solving
				imageTitle.setImageResource(R.drawable.bt_games_solving);
				break;
			case 4: // flexibility
				imageTitle.setImageResource(R.drawable.bt_games_flexibility);
				break;
			default:
				imageTitle.setImageResource(R.drawable.bt_games_memory);
				break;
			}

			ImageView history = (ImageView) v.findViewById(R.id.btListViewItemImageHistory);
			history.setVisibility(View.GONE);
			
			ImageView leaderboard = (ImageView) v.findViewById(R.id.btListViewItemImageLeaderboard);
			leaderboard.setVisibility(View.GONE);

			// Both arrays are indexed by the adapter position, so each needs at least as many
			// entries as the class-name array, or this throws ArrayIndexOutOfBoundsException.
			title.setText(mActTitles[position]);
			desc.setText(mActDescs[position]);

			return v;
		}
	}

	
}
