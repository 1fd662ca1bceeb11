// Stand-in for the vivo ad SDK (no ad server is reached): members the app calls only.
package com.vivo.mobilead.model;

public class VLocation {
}
