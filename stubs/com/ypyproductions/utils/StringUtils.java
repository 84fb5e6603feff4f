// Stand-in for the maker's helper library, which cannot be had: only the members the app calls.
package com.ypyproductions.utils;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class StringUtils {
  public static boolean isEmptyString(String s) {
    return s == null || s.isEmpty();
  }
  public static String urlDecodeString(String s) {
    return URLDecoder.decode(s, StandardCharsets.UTF_8);
  }
}
