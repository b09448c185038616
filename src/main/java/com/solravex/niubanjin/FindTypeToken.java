/*
 * Subclassing TypeToken lets Gson read List<FindBean> from the generic superclass, which
 * List.class alone cannot express.
 */
package com.solravex.niubanjin;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.FindBean;

import java.util.List;

class FindTypeToken extends TypeToken<List<FindBean>> {
    final FindFragment fragment;

    FindTypeToken(FindFragment fragment) {
        this.fragment = fragment;
    }
}
