package com.cz.legazy.Model;

/**
 * The player_api.php answer of an Xtream server; auth is 1 for a known username and password.
 */
public class MDPlaylistInfo {
    public UserInfo user_info;

    public static class UserInfo {
        public int auth;
        public String username;
        public String password;
        public String exp_date;
        public String status;
    }
}
