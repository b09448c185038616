/*
 * Gson type token for List<NewsBean>, built the same way as NewsCenterListTypeToken, so getType()
 * returns the parameterized list type; it keeps the center activity it was created for.
 */
package com.solravex.niubanjin.account.news;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.NewsBean;

import java.util.List;

class NewsCenterListTypeTokenAlt extends TypeToken<List<NewsBean>>
{
    final com.solravex.niubanjin.account.news.NewsCenterActivity activity;

    NewsCenterListTypeTokenAlt(NewsCenterActivity paramNewsCenterActivity)
    {
    	activity = paramNewsCenterActivity;
    }
}
