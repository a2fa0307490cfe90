/*
 * A member of a barter group (ApiService.queryBarterGroupUser). No screen reads its fields yet.
 */
package com.zalletia.hobay.data.response.barter;

public class RspGroupMember {
}
