package com.valritix.gisgmp.configuration;

/**
 * Each entity kind has its own timeout property, but all four share the key "MaxLenghPage". A
 * single stored value therefore limits charges, payments, incomes and quittances alike, even
 * though their defaults differ: 630, 730, 700 and 3100 records. The timeout default of 50 is also
 * shared. Changing the spelling of "MaxLenghPage" changes which setting is read.
 */
public interface QueryRestrictionsConstants {

	/**
	 * Таймаут выполнения запроса по умолчанию 
	 */
	int DEFAULT_QUERY_TIMEOUT = 50;
	
	/**
	 * Максимальное количество возвращаемых записей по начислениям по умолчанию
	 */
	int DEFAULT_COUNT_CHARGES_IN_QUERY_RESULT = 630;
	
	/**
	 * Максимальное количество возвращаемых записей по платежам по умолчанию
	 */
	int DEFAULT_COUNT_PAYMENTS_IN_QUERY_RESULT = 730;
	
	/**
	 * Максимальное количество возвращаемых записей по ПП по умолчанию
	 */
	int DEFAULT_COUNT_INCOMES_IN_QUERY_RESULT = 700;
	
	/**
	 * Максимальное количество возвращаемых записей по квитанциям по умолчанию
	 */
	int DEFAULT_COUNT_QUITTANCES_IN_QUERY_RESULT = 3100;
	
	/**
	 * Имена свойств таймаута выполнения запроса и запреты на количество возвращаемых записей
	 * для начислений
	 */
	interface ChargeProperties {
		/** Имя параметра таймаута выполнения запроса для начислений */
		String MAX_QUERY_TIMEOUT = "max.charge.query.timeout";	 
		
		/** Имя параметра максимального количества возвращаемых записей для начислений */
		String MAX_COUNT_QUERY_RESULT = "MaxLenghPage";
	}
	
	/**
	 * Имена свойств таймаута выполнения запроса и запреты на количество возвращаемых записей
	 * для платежей
	 */
	interface PaymentProperties {
		/** Имя параметра таймаута выполнения запроса для платежей */
		String MAX_QUERY_TIMEOUT = "max.payments.query.timeout";	 
		
		/** Имя параметра максимального количества возвращаемых записей для платежей */
		String MAX_COUNT_QUERY_RESULT = "MaxLenghPage";
	}
	
	/**
	 * Имена свойств таймаута выполнения запроса и запреты на количество возвращаемых записей
	 * для ПП
	 */
	interface IncomeProperties {
		/** Имя параметра таймаута выполнения запроса для ПП  */
		String MAX_QUERY_TIMEOUT = "max.income.query.timeout";	 
		
		/** Имя параметра максимального количества возвращаемых записей для ПП  */
		String MAX_COUNT_QUERY_RESULT = "MaxLenghPage";
	}
	
	/**
	 * Имена свойств таймаута выполнения запроса и запреты на количество возвращаемых записей
	 * для квитанций
	 */
	interface QuittanceProperties {
		/** Имя параметра таймаута выполнения запроса для квитанций  */
		String MAX_QUERY_TIMEOUT = "max.quittance.query.timeout";	 
		
		/** Имя параметра максимального количества возвращаемых записей для квитанций  */
		String MAX_COUNT_QUERY_RESULT = "MaxLenghPage";
	}
}
