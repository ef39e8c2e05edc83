/*
 * Abstract list screen for the games in one group, which each subclass names through getGameGroup.
 * onCreate reads the group's games once and copies each game's class name, title, description,
 * enum and image into five parallel lists, so every index refers to the same game. The adapter
 * builds rows from those lists and the show hooks. Tapping a row starts the game activity by class
 * name. Tapping the help, history or leaderboard icon calls MMActivityHelper with that row's game.
 */
package com.norbelio.master.bt.activities.memory;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelio.master.bt.consts.GameGroupEnum;
import com.norbelio.master.bt.consts.GamesEnum;
import com.norbelio.master.mm.R;
import com.norbelio.master.mm.activities.MMActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity dislaying different games to pick from
 * 
 */
public abstract class LauncherActivityBase extends ListActivity {
	/**
	 * These parallel lists are filled together in onCreate and must keep the same length and
	 * order, because getView and onListItemClick read them by the same position.
	 */
	private List<String> mActivities = null;
	private List<String> mActTitles;
	private List<String> mActDescs;
	private List<GamesEnum> mGames;
	private List<Integer> mImageTitles;
	private MyAdapter adapter;
	/**
	 * One animation instance, shared by the help, history and leaderboard icons of every row.
	 */
	private Animation helpAnimation;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_list_view);
		helpAnimation = AnimationUtils.loadAnimation(this, R.anim.bt_help_fade_in);

		// When the group has no games, the lists stay empty and the screen shows no rows.
		List<GamesEnum> games = GamesEnum.getGamesByGroup(getGameGroup());
		
		int gamesSize = games.size();
		mActivities = new ArrayList<String>(gamesSize);
		mActTitles = new ArrayList<String>(gamesSize);
		mActDescs = new ArrayList<String>(gamesSize);
		mGames = new ArrayList<GamesEnum>(gamesSize);
		mImageTitles = new ArrayList<Integer>(gamesSize);
		
		Resources r = getResources();
		for(GamesEnum game : games) {
			// The class name is stored so onListItemClick can launch the game through
			// Intent.setClassName.
			mActivities.add(game.getGameClass().getName());
			mActTitles.add(r.getString(game.getTitle()));
			mActDescs.add(getString(game.getDescription()));
			mGames.add(game);
			mImageTitles.add(game.getImage());
		}
		
		adapter = new MyAdapter();
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		Intent intent = new Intent();
		intent.setClassName(this, mActivities.get(position));
		startActivity(intent);
	}

	public abstract GameGroupEnum getGameGroup(); 

	/**
	 * Display hooks, all true here; a subclass overrides one to set that element to GONE in every
	 * row that getView builds.
	 */
	protected boolean showTitleImage() {
		return true;
	}
	protected boolean showTitle() {
		return true;
	}
	protected boolean showDescription() {
		return true;
	}
	protected boolean showHelp() {
		return true;
	}
	protected boolean showHistory() {
		return true;
	}
	protected boolean showLeaderboard() {
		return true;
	}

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
			super(LauncherActivityBase.this, R.layout.bt_list_view_item, R.id.btListViewItem, mActivities);
		}
		
		
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The row may be a recycled view, so each shown icon gets its listener set again here,
			// tying it to this row's game rather than to the game the row last displayed.
			View v = super.getView(position, convertView, parent);
			final GamesEnum game = mGames.get(position);
			
			ImageView imageTitle = (ImageView) v.findViewById(R.id.btListViewItemImage);

			if (!showTitleImage()) {
				imageTitle.setVisibility(View.GONE);
			} else {
				imageTitle.setImageResource(mImageTitles.get(position));
			}

			TextView title = (TextView) v.findViewById(R.id.btListViewItem);
			if (!showTitle()) {
				title.setVisibility(View.GONE);
			} else {
				title.setText(mActTitles.get(position));
			}

			TextView description = (TextView) v.findViewById(R.id.btListViewItemDescription);
			if (!showDescription()) {
				description.setVisibility(View.GONE);
			} else {
				description.setText(mActDescs.get(position));
			}

				
			final ImageView help = (ImageView) v.findViewById(R.id.btListViewItemImageHelp);
			if (!showHelp()) {
				help.setVisibility(View.GONE);
			} else {
				help.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						help.startAnimation(helpAnimation);
						MMActivityHelper.launchHelp(LauncherActivityBase.this, false, game);
						// Returning false leaves the touch unconsumed, so after help is launched
						// the event goes on to the view's normal handling.
						return false;
					}
				});
			}

			
			final ImageView history = (ImageView) v.findViewById(R.id.btListViewItemImageHistory);
			if (!showHistory()) {
				history.setVisibility(View.GONE);
			} else {
				history.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						history.startAnimation(helpAnimation);
						MMActivityHelper.launchHistory(LauncherActivityBase.this, false, game);
						return false;
					}
				});
			}

			final ImageView leaderboard = (ImageView) v.findViewById(R.id.btListViewItemImageLeaderboard);
			if (!showLeaderboard()) {
				leaderboard.setVisibility(View.GONE);
			} else {
				leaderboard.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						leaderboard.startAnimation(helpAnimation);
						MMActivityHelper.launchGoogleLeaderboard(LauncherActivityBase.this, false, game);
						return false;
					}
				});
			}
			

			return v;
		}
	}
}
