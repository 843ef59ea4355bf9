/*
 * A reseller's playlist. It has the same fields as AllowPlaylistDetail under its own type.
 */
package com.cz.legazy.Model.response;

public class ReSellerPlaylistDetail extends AllowPlaylistDetail {
}
