package com.Online;

/**
 * Plain GET of a URL's body as text.
 */
public class HttpHandler extends com.alvinex.HttpHandler {
}
