/*
 * Gson type token that captures the full generic type List<NewsBean>, so getType() can drive
 * deserializing a news JSON array; it also holds the owning center activity.
 */
package com.solravex.niubanjin.account.news;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.NewsBean;

import java.util.List;

class NewsCenterListTypeToken extends TypeToken<List<NewsBean>>
{
    final com.solravex.niubanjin.account.news.NewsCenterActivity activity;

    NewsCenterListTypeToken(NewsCenterActivity paramNewsCenterActivity)
    {
    	activity = paramNewsCenterActivity;
    }
}
