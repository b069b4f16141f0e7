/*
 * Base for REST calls: the URL is the url_restapi string resource followed by the path given at
 * construction, such as "version/"; subclasses supply the request body and the response handling.
 */
package com.lge.service.solution;

import android.os.Bundle;

import java.net.MalformedURLException;
import java.net.URL;

import org.albeza.http.Remote5HttpClient;
import org.albeza.remote5.Remote5AppCompatActivity;

abstract class CACHttpClient extends Remote5HttpClient {
    private String cac_path;

    public CACHttpClient(Remote5AppCompatActivity activity, Bundle bundle, String cac_path) {
        super(activity, bundle);
        this.cac_path = cac_path;
    }

    protected URL newURL() throws MalformedURLException {
        String baseurl = getContext().getString(R.string.url_restapi);

        return new URL(baseurl+cac_path);
    }
}
