/*
 * Holds app-wide static state read by the background layers and others: screen sizes, city and
 * sun-time strings, and day/night and gesture flags.
 */
package com.qualelia.android.livewallpapers.cityweatherlite;

public class myValues 
{
public static int _width;
public static int _height;
public static Boolean _animwater;
public static int _waterheight;
public static int _displaywidth;
public static String _settedcity;
public static String _Woeid;
public static String _Sunrise;
public static String _Sunset;
public static boolean _isday;
public static Boolean _daynnight;
public static boolean _filled;
public static boolean _gestured;
public static boolean _doubletapped;
}
