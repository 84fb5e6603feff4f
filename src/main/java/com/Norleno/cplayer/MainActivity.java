package com.Norleno.cplayer;

/**
 * The home screen that help leads to. Its own screens are not part of this code.
 */
public class MainActivity extends DBFragmentActivity {
}
