package cn.dralevik.domain;

/**
 * @description 本类作为用于表示空的domain类
 */
public class EmptyDomainBean {
	// do nothing
}
