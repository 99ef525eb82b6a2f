/*
 * Lombok record of one user's ratings of another across six traits, keyed by id, evaluator and
 * rated user; the three-argument constructor leaves every trait null.
 */
package com.app.shenqianapp.entity;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor(access = AccessLevel.PUBLIC)
public class EvaluationBean {
    private Long id;

    private Integer alacrity;//热情

    private Integer reserved;//拘谨

    private Integer patience;//耐心

    private Integer irritable;//暴躁

    private Integer amusing;//滑稽

    private Integer friendly;//友好

    private Long evaluateuserid;//评论用户id

    private Long userid;//被评论用户id

    /**
     * A primitive int, so an unset state reads 0 rather than null.
     */
    private int state;//是否评论

    public EvaluationBean(Long id, Long evaluateuserid, Long userid) {
        this.id = id;
        this.evaluateuserid = evaluateuserid;
        this.userid = userid;
    }
}
