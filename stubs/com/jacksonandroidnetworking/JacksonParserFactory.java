// Small working replacement for JacksonParserFactory (com.jacksonandroidnetworking), which no registry here serves: the replacement networking parses JSON with org.json, so this only needs to exist.
package com.jacksonandroidnetworking;

public class JacksonParserFactory {
}
