package com.evrezo.platform.data.vos;

/**
 * A member of the team working the same location, shown like a comment author (name, email and
 * photo).
 */
public class TeamMateVo extends CreatedCustomerVo {
}
