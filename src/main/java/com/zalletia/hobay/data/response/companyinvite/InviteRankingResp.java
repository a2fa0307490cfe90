/*
 * Company invitation ranking: the reward per single invitation (cbp) and the ranking rows.
 */
package com.zalletia.hobay.data.response.companyinvite;

import java.util.List;

public class InviteRankingResp {
    public Double cbp;
    public List<InviteRanking> inviteRankings;
}
