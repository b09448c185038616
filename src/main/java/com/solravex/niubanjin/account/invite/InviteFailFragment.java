/*
 * Shows the failed-invitation list, built from the invitation data cached under my_invitation.
 * onCreateView builds the list and adapter, then reads the cache. If an entry exists, bindData
 * parses its failList array into items with Gson and redraws. No request is made here, so the rows
 * reflect whatever the invite screen last stored.
 */
package com.solravex.niubanjin.account.invite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.InviteFriendsRecordBean;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.widget.SupportRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InviteFailFragment extends Fragment
{

	private SupportRecyclerView recyclerView;
	private InviteRecordAdapter adapter;
	private JSONObject invitation;
	private List<InviteFriendsRecordBean> items = new ArrayList<InviteFriendsRecordBean>();
	public String failListString;

	private void initViews(View view)
	{
		recyclerView = (SupportRecyclerView) view.findViewById(R.id.invite_record_success_fragment_recyclerView);
	}

	private void bindData(JSONObject invitation)
	{
		failListString = invitation.optString("failList");
		Gson gson = new Gson();
		List<InviteFriendsRecordBean> demands = gson.fromJson(failListString, new InviteFailTypeToken(this).getType());
		items.clear();
		// Gson returns null for empty input, so without this check a missing failList would pass
		// null to addAll.
		if (demands != null)
		{
			items.addAll(demands);
		}
		// The list is cleared before adding, so binding twice does not duplicate rows.
		adapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.invite_record_success_fragment, container, false);
		initViews(view);
		// Unlike the success tab, which uses the two-argument constructor, this adapter is built
		// with an extra false flag.
		adapter = new InviteRecordAdapter(getActivity(), items, false);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// The empty view shows when the cache is absent or its failList holds no rows.
		recyclerView.setEmptyView(view.findViewById(R.id.empty));
		recyclerView.setAdapter(adapter);
		invitation = FileCache.getInstance().getAsJSON("my_invitation");
		if (invitation != null)
		{
			bindData(invitation);
		}
		return view;
	}
}
