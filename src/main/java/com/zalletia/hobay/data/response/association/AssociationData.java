/*
 * Holds two counts, myRecruitNum and myJoinNum, alongside two identifiers.
 */
package com.zalletia.hobay.data.response.association;

public class AssociationData  {
    public long myRecruitNum;

    public long myJoinNum;
    public long id;
    public long _id;
}
