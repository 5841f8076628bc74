// Stand-in for IronSource / LevelPlay SDK internal (obfuscated yk), an ad loader state.
package com.ironsource;

public class yk
{
}
