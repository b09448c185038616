/*
 * Gson type token capturing List<NewsBean> so getType() keeps the element type for deserializing;
 * it holds the detail activity it was created for.
 */
package com.solravex.niubanjin.account.news;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.NewsBean;

import java.util.List;

class NewsDetailListTypeToken extends TypeToken<List<NewsBean>>
{
    final com.solravex.niubanjin.account.news.NewsDetailActivity activity;

    NewsDetailListTypeToken(NewsDetailActivity paramNewsDetailActivity)
    {
    	activity = paramNewsDetailActivity;
    }
}
