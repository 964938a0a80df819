package com.evdadex.howtodrawflower;

/** Held by Second; it shows no dialog yet. */
public class AlertDialogManager {
}
