// Stand-in for Vungle (Liftoff) SDK internal (obfuscated executor.f).
package com.vungle.ads.internal.executor;

public class f_2
{
}
