/*
 * Side menu that shows the signed-in user's avatar and nickname above a list of teams. The user
 * info is read from SharedPreferences on every resume, so it updates after logging in or out on
 * another screen. A non-empty passport means signed in, and tapping the user area then opens the
 * account screen, otherwise the login screen. The team list is fetched once per view creation from
 * TeamService, and a tapped team opens TeamDetailActivity with its code, name and image.
 */
package com.sohu.sports.cba.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sohu.cba.MainActivity;
import com.sohu.cba.R;
import com.sohu.sports.cba.activities.AccountActivity;
import com.sohu.sports.cba.activities.LoginActivity;
import com.sohu.sports.cba.activities.TeamDetailActivity;
import com.sohu.sports.cba.config.GlobalConfig;
import com.sohu.sports.cba.objects.Team;
import com.sohu.sports.cba.objects.TeamsResults;
import com.sohu.sports.cba.service.IService;
import com.sohu.sports.cba.service.TeamService;
import com.sohu.sports.cba.service.error.ServiceError;
import com.sohu.sports.cba.ui.widgets.CircleImageView;
import com.sohu.sports.cba.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑菜单：用户头像、昵称和球队列表
 */
public class MenuFragment extends Fragment {
	@ViewInject(R.id.menuAvatarImageView)
	private CircleImageView avatarImageView;
	@ViewInject(R.id.menuNickTextView)
	private TextView nickTextView;
	@ViewInject(R.id.menuTeamItems)
	private ListView teamItemsListView;

	private TeamListAdapter adapter;
	/**
	 * TeamListAdapter reads this field on every call, so replacing the list and calling
	 * notifyDataSetChanged is enough to show new teams.
	 */
	private List<Team> teamList = new ArrayList<Team>();

	private MainActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_menu, null);

		ViewUtils.inject(this, view);

		// The host must be MainActivity, because the cast here throws otherwise.
		activity = (MainActivity) getActivity();

		adapter = new TeamListAdapter(inflater);
		teamItemsListView.setAdapter(adapter);
		teamItemsListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						try {
							// The position indexes teamList directly, which matches the adapter
							// because both read the same field.
							Team team = teamList.get(position);
							Intent intent = new Intent(activity,
									TeamDetailActivity.class);
							// The team code is sent under the team id key, so the detail screen
							// receives getTeamCode, not a separate id.
							intent.putExtra(GlobalConfig.INTENT_KEY_TEAM_ID,
									team.getTeamCode());
							intent.putExtra(GlobalConfig.INTENT_KEY_TEAM_NAME,
									team.getTeamName());
							intent.putExtra(GlobalConfig.INTENT_KEY_TEAM_IMAGE,
									team.getTeamImage());
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

		loadTeams();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// 登录或退出后刷新用户信息
		loadUser();
	}

	/**
	 * Returns the stored passport, or "" when none is saved. A value saved under this key as
	 * anything other than a String would make the cast throw.
	 */
	private String getPassport() {
		return (String) SharedPreferencesUtils.getParam(activity,
				GlobalConfig.PREFERENCES_KEY_PASSPORT, "");
	}

	private void loadUser() {
		try {
			String passport = getPassport();
			String avatarImageUrl = "";
			// A null or empty passport counts as signed out. In that case the nickname is replaced
			// by a sign-in prompt and the avatar falls back to the default.
			if (passport != null && !"".equals(passport)) {
				avatarImageUrl = (String) SharedPreferencesUtils.getParam(
						activity, GlobalConfig.PREFERENCES_KEY_AVATAR, "");
				nickTextView.setText((String) SharedPreferencesUtils.getParam(
						activity, GlobalConfig.PREFERENCES_KEY_NICK, ""));
			} else {
				nickTextView.setText("点击登录");
			}
			// Covers both a signed-out user and a signed-in user with no saved avatar.
			if (avatarImageUrl == null || "".equals(avatarImageUrl)) {
				// defaultImageUrl
				avatarImageUrl = "http://assets.changyan.sohu.com/portrait/prod_02/66/e3/3d3f546cb5436a10798e657d97_50.gif";
			}
			ImageLoader.getInstance().displayImage(avatarImageUrl,
					avatarImageView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick(R.id.menuUserLayout)
	public void onUserLayoutClick(View view) {
		try {
			String passport = getPassport();
			Intent intent;
			// Uses the same passport test as loadUser, so the label shown and the screen opened
			// always agree.
			if (passport != null && !"".equals(passport)) {
				intent = new Intent(activity, AccountActivity.class);
			} else {
				intent = new Intent(activity, LoginActivity.class);
			}
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadTeams() {
		try {
			TeamService service = new TeamService(activity);
			service.getTeams(new IService.ServiceCallBack<TeamsResults>() {

				@Override
				public void onSuccess(TeamsResults results) {
					try {
						// A new list is assigned instead of clearing the old one. This works only
						// because the adapter looks up teamList on every call instead of keeping
						// its own reference.
						teamList = new ArrayList<Team>();
						teamList.addAll(results.getTeams().getTeamList());
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onMessage(String message) {
				}

				@Override
				public void onError(ServiceError exception) {
					// Failures are shown as "code - message", and the team list keeps its previous
					// contents.
					activity.showToast(String.format("%d - %s",
							exception.getErrorCode(), exception.getMessage()));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An inner class so it can read the fragment's current teamList. Rows reuse recycled views but
	 * look up their child views on each bind.
	 */
	private class TeamListAdapter extends BaseAdapter {
		private LayoutInflater lif;

		public TeamListAdapter(LayoutInflater lif) {
			this.lif = lif;
		}

		@Override
		public int getCount() {
			return teamList.size();
		}

		@Override
		public Object getItem(int position) {
			return teamList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A row is inflated only when there is no recycled view, and the image loader then
				// fills the team logo asynchronously.
				convertView = lif.inflate(R.layout.item_menu_team_list, null);
			}
			try {
				Team team = (Team) getItem(position);
				((TextView) convertView.findViewById(R.id.teamNameTextView))
						.setText(team.getTeamName());
				ImageLoader.getInstance().displayImage(team.getTeamImage(),
						(ImageView) convertView.findViewById(R.id.teamImageView));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}
	}

}
