/*
 * Shows one message, passed in the intent as a serialized NewsBean together with its list
 * position. When the message is unread, onResume tells the server it was read and sets the read
 * flag at that position in the cached list. The news center then shows it as read when it resumes
 * and reads the cache again.
 */
package com.solravex.niubanjin.account.news;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.NewsBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.FileCache;

import java.util.List;

/**
 * 消息详情页
 */
public class NewsDetailActivity extends BaseActivity2 {
    String newsListCache;
    private TextView titleView;
    private TextView dateView;
    private TextView contentView;
    private NewsBean newsBean;
    private int position;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.wallet_news_center_detail);

        Intent intent = getIntent();
        newsBean = (NewsBean) intent.getSerializableExtra("newsBean");
        // Defaults to -1 when no position was passed.
        position = intent.getIntExtra("position", -1);

        initViews();

        bindData();

        setTitle(getResources().getString(R.string.news_detail));
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.news_detail_title);
        dateView = (TextView) findViewById(R.id.news_detail_date);
        contentView = (TextView) findViewById(R.id.news_detail_content);
    }

    private void bindData() {
        titleView.setText(newsBean.getTitle());
        dateView.setText(newsBean.getDate());
        contentView.setText(newsBean.getContent());
    }

    private void markReadOnServer() {
        FormEncodingBuilder formBuilder = new FormEncodingBuilder();
        formBuilder.add("mid", newsBean.getMid());
        ApiPaths.post(ApiPaths.messageReadPath, formBuilder, new NewsDetailResponseHandler(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only unread messages (read 0) trigger the server call and the cache update.
        if (newsBean != null && newsBean.getRead() == 0) {
            markReadOnServer();
         // The cache string must be loaded here, before markReadInCache parses it.
         newsListCache = FileCache.getInstance().getAsString("string_news_list");
            markReadInCache();
        }
    }

    // 在缓存的消息列表中把当前消息标记为已读
    private void markReadInCache() {
        // The position is the index the item had in NewsCenterActivity's list, which
        // parseAndShowNews also writes to the cache, so the same index picks the same message.
        List<NewsBean> tempList = new Gson().<List<NewsBean>> fromJson(newsListCache,
                new NewsDetailListTypeToken(this).getType());
        if(tempList.get(position) != null){
            tempList.get(position).setRead(1);
        }

        // The whole list is written back under the key NewsCenterActivity reads on resume.
        FileCache.getInstance().putString("string_news_list", tempList.toString());
    }

}
