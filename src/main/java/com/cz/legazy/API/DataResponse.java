package com.cz.legazy.API;

import com.cz.legazy.Model.MDUserData;

/**
 * A playlist that the device added itself; it carries the same fields as an admin playlist.
 */
public class DataResponse extends MDUserData {
}
